package obteza.orionro.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The server's clock, as "dd-MM-yyyy HH:mm:ss" or "MM/dd/yyyy HH:mm:ss a"; callers tell the two
 * apart by the slash.
 */
public class ServertimeObj {

    @SerializedName("ServerTime")
    private String ServerTime;

    public String getServerTime() {
        return ServerTime;
    }
}
