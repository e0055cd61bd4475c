// Server stand-in (test code): installations and machine QR codes: the installation
// list, ids, numbers and form, a serial's details and registering its location.
package crmserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static crmserver.CrmServer.fail;
import static crmserver.CrmServer.ok;
import static crmserver.CrmServer.rows;
import static crmserver.CrmServer.rowsOr210;
import static crmserver.CrmServer.status;

public class InstallationApi {

    public static void register(CrmServer s) {
        Data d = s.data;

        s.on("Installation/API_GetInstallationList.aspx", r -> {
            Rec e = d.emp(r.get("EmpId"));
            List<Rec> out = new ArrayList<>();
            for (Rec in : d.installations) {
                Rec customer = Data.find(d.ledgers, "LgrId", in.s("LgrId"));
                if ((e != null && !in.is("EmpId", e.s("EmpId"))) || !Data.inRange(in.s("Dt"), r.get("FromDt"), r.get("ToDt"))
                        || !SurveyApi.underUnion(customer == null ? new Rec() : customer, r.get("UnderLgrId"))) continue;
                Rec by = d.emp(in.s("EmpId"));
                out.add(in.pick("No", "Dt", "StartDt", "EndDt", "EmpId")
                        .with("CustomerName", customer == null ? in.s("CustomerName") : customer.s("Name"))
                        .with("ParentParty", customer == null ? "" : Data.name(d.ledgers, "LgrId", customer.s("UnderLgrId"), "Name"))
                        .with("EmployeeName", by == null ? "" : by.s("FullName")));
            }
            return rows(out);
        });

        s.on("Installation/API_GetInstallationId.aspx", r -> ok("Success", new Rec("InstallationId", Data.newId())));

        s.on("Installation/API_GetInstallationNo.aspx", r -> {
            String no = Data.nextNo(d.installations, "No", "INS/");
            return ok("Success", new Rec("InstallationNo", no, "No", no));
        });

        // The customer is found from the call number, else the machine, else by name.
        s.on("Installation/API_InsertInstallation.aspx", r -> {
            if (r.get("InstallationId").isEmpty()) return fail("InstallationId is missing.");
            if (r.get("MachineNo").isEmpty()) return fail("Please enter the machine no.");
            Rec call = r.get("ServiceCallNo").isEmpty() ? null : Data.find(d.calls, "No", r.get("ServiceCallNo"));
            Rec machine = Data.find(d.machines, "SrNo", r.get("MachineNo"));
            Rec byName = r.get("CustomerName").isEmpty() ? null : Data.find(d.ledgers, "Name", r.get("CustomerName"));
            String lgrId = call != null ? call.s("LgrId") : machine != null ? machine.s("LgrId") : byName != null ? byName.s("LgrId") : "";
            Rec in = Data.find(d.installations, "InstallationId", r.get("InstallationId"));
            if (in == null) d.installations.add(in = new Rec().with("InstallationId", r.get("InstallationId")));
            Rec e = d.emp(r.get("EmpId"));
            Date dt = Data.parse(r.get("Date"));
            in.with("No", r.get("No").isEmpty() ? Data.nextNo(d.installations, "No", "INS/") : r.get("No"))
                    .with("Dt", Data.fmt(dt == null ? new Date() : dt)).with("LgrId", lgrId).with("CustomerName", r.get("CustomerName"))
                    .with("ServiceCallId", call == null ? "" : call.s("ServiceCallId"))
                    .with("StartDt", Data.fmt(Data.at(r.get("StartDt"), r.get("StartTime"))))
                    .with("EndDt", Data.fmt(Data.at(r.get("ClosedDt"), r.get("ClosedTime"))))
                    .with("EmpId", e == null ? "" : e.s("EmpId")).with("InsertedByUserId", r.get("InsertedByUserId"));
            for (String k : new String[]{"AppointmentDt", "FieldVisitBy", "SubCallStatusTextListId", "Model", "MachineNo", "RawTDS", "Hardness"})
                in.with(k, r.get(k));
            return ok("Data Saved Successfully.");
        });

        // A scanned serial: its model, customer and address.
        s.on("Service/API_GetSerialNoDetails.aspx", r -> {
            Rec m = r.get("SerialNo").isEmpty() ? null : Data.find(d.machines, "SrNo", r.get("SerialNo"));
            List<Rec> out = new ArrayList<>();
            if (m != null) {
                Rec customer = Data.find(d.ledgers, "LgrId", m.s("LgrId"));
                out.add(new Rec("ModelName", Data.name(d.items, "ItmId", m.s("ItmId"), "Name"), "CustomerName",
                        customer == null ? "" : customer.s("Name"), "StreetAddress", customer == null ? "" : customer.s("Address")));
            }
            return rowsOr210(out);
        });

        // Registers where the machine stands; from then on its calls ask the engineer to be there.
        s.on("Installation/API_SaveLatLong.aspx", r -> {
            Rec m = r.get("SerialNo").isEmpty() ? null : Data.find(d.machines, "SrNo", r.get("SerialNo"));
            if (m == null) return fail("Serial No not found.");
            if (!m.s("Lat").isEmpty()) return status("999", "This serial no. is already registered.");
            if (Data.num(r.get("Lat")) == 0 && Data.num(r.get("Long")) == 0) return fail("Location was not found.");
            m.with("Lat", r.get("Lat")).with("Long", r.get("Long")).with("LatLongAddress", r.get("LatLongAddress"))
                    .with("LatLongByUserId", r.get("UserId"));
            return ok("Location Registered Successfully.");
        });
    }
}
