/*
 * Wraps the single InstallationId value from a JSON reply. Gson writes it into the annotated
 * field, and it stays null when the key is absent.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class InstallationIdApiResponseObj {

    public String getInstallationId() {
        return InstallationId;
    }

    public void setInstallationId(String installationId) {
        InstallationId = installationId;
    }

    @SerializedName("InstallationId")
    private String InstallationId;
}
