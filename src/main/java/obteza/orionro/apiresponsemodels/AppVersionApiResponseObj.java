/*
 * Wraps a single JSON key, FacetText, as a string that is null when the reply omits it.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class AppVersionApiResponseObj {

    @SerializedName("FacetText")
    private String FacetText;

    public String getFacetText() {
        return FacetText;
    }

    public void setFacetText(String FacetText) {
        this.FacetText = FacetText;
    }
}
