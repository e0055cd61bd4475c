/*
 * Gson maps each JSON key named in @SerializedName onto its field; the class adds no logic, so
 * values arrive exactly as the server wrote them.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Warranty, AMC or installation details of a machine. Envelope: status, message and the result
 * list.
 */
public class MachineDetailResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Elements keep the order of the JSON array; a missing key leaves this null.
     */
    @SerializedName("result")
    private List<MachineDetailObject> result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MachineDetailObject> getResult() {
        return result;
    }

    public void setResult(List<MachineDetailObject> result) {
        this.result = result;
    }
}
