// Server stand-in (test code): sign-in, device check, server time and payments.
package crmserver;

import java.util.Date;

import static crmserver.CrmServer.fail;
import static crmserver.CrmServer.ok;
import static crmserver.CrmServer.status;

public class LoginApi {

    public static void register(CrmServer s) {
        Data d = s.data;

        // Form (loginAPI) or multipart (getLoginAPICall): UserName, Password, FCMID, IMEI.
        s.on("API_LoginWithFCMId.aspx", r -> {
            Rec u = Data.find(d.users, "UserName", r.get("UserName"));
            if (u == null || u.s("Password").isEmpty() || !u.s("Password").equals(r.get("Password")))
                return fail("Login Username & Password Not match.");
            u.with("FCMID", r.get("FCMID")).with("IMEI", r.get("IMEI"));
            return ok("Login Successfully.", u.pick("UserName", "Password", "EmpId", "FullName", "UserId", "FCMID", "IMEI"));
        });

        // "999" makes the app sign the user out.
        s.on("API_ValidateIMEI.aspx", r -> {
            Rec u = d.emp(r.get("UserName"));
            if (u == null) return fail("User not found.");
            if (u.is("Disapproved", "True")) return status("999", "Your Code was Disapproved by Admin");
            if (!r.get("IMEI").isEmpty()) u.with("IMEI", r.get("IMEI"));
            return ok("Device approved.");
        });

        s.on("servertime.aspx", r -> ok("Success", new Rec("ServerTime", Data.fmt(new Date()))));

        // LgrId carries the login UserId here; MobileNo, Barcode, PaymentFor, Mode, Amt, Remarks.
        s.on("service/API_InsertPayment.aspx", r -> {
            if (Data.num(r.get("Amt")) <= 0) return fail("Please enter the amount.");
            if (r.get("Mode").isEmpty() || r.get("PaymentFor").isEmpty()) return fail("Please select the payment mode and purpose.");
            Rec p = new Rec().with("PaymentId", Data.newId()).with("ReceiptNo", Data.nextNo(d.payments, "ReceiptNo", "RCPT/"))
                    .with("Dt", Data.fmt(new Date()));
            for (String k : new String[]{"LgrId", "MobileNo", "Barcode", "PaymentFor", "Mode", "Amt", "Remarks", "UserId", "Version"})
                p.with(k, r.get(k));
            d.payments.add(p);
            return ok("Payment saved.", p.pick("PaymentId", "ReceiptNo", "Dt", "Amt", "Mode", "PaymentFor"));
        });
    }
}
