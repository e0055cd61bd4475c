// Server stand-in (test code): customer surveys: ledgers by parent (unions, then
// their customers), survey numbers and ids, photos, saving a survey and the survey list.
package crmserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static crmserver.CrmServer.fail;
import static crmserver.CrmServer.ok;
import static crmserver.CrmServer.pick;
import static crmserver.CrmServer.rows;

public class SurveyApi {

    public static void register(CrmServer s) {
        Data d = s.data;

        s.on("Survey/API_GetALLLgrs.aspx", r -> rows(pick(children(d, r.get("UnderLgrId")), "LgrId", "Name", "ContactPerson", "ContactNo")));

        // Ledgers under the parent changed after CurrentDate.
        s.on("Survey/API_SyncNewLgrs.aspx", r -> {
            Date since = Data.parse(r.get("CurrentDate"));
            List<Rec> out = new ArrayList<>();
            for (Rec l : children(d, r.get("UnderLgrId"))) {
                Date changed = Data.parse(l.s("ChangedOn"));
                if (since != null && changed != null && changed.after(since)) out.add(l.pick("LgrId", "Name", "ContactPerson", "ContactNo"));
            }
            return rows(out);
        });

        s.on("Survey/API_GetSurveyNo.aspx", r -> {
            String no = Data.nextNo(d.surveys, "No", "SUR/");
            return ok("Success", new Rec("SurveyNo", no, "No", no));
        });

        s.on("Survey/API_GetSurveyId.aspx", r -> ok("Success", new Rec("SurveyId", Data.newId())));

        s.on("Survey/API_SubmitImg.aspx", r -> CrmServer.upload(d, r, "Survey", "SurveyId", "InsertedByUserId"));

        s.on("Survey/API_InsertSurvey.aspx", r -> {
            Rec customer = r.get("LgrId").isEmpty() ? null : Data.find(d.ledgers, "LgrId", r.get("LgrId"));
            Date dt = Data.parse(r.get("Date"));
            if (r.get("SurveyId").isEmpty()) return fail("SurveyId is missing.");
            if (customer == null) return fail("Please select the customer.");
            Rec sv = Data.find(d.surveys, "SurveyId", r.get("SurveyId"));
            if (sv == null) d.surveys.add(sv = new Rec().with("SurveyId", r.get("SurveyId")));
            Rec e = d.emp(r.get("EmpId"));
            sv.with("No", r.get("No").isEmpty() ? Data.nextNo(d.surveys, "No", "SUR/") : r.get("No"))
                    .with("Dt", Data.fmt(dt == null ? new Date() : dt)).with("DoneDt", Data.fmt(Data.parse(r.get("DoneDate"))))
                    .with("LgrId", customer.s("LgrId")).with("EmpId", e == null ? "" : e.s("EmpId"))
                    .with("InsertedByUserId", r.get("InsertedByUserId"));
            return ok("Survey Saved Successfully.");
        });

        s.on("Survey/API_GetSurveyList.aspx", r -> {
            Rec e = d.emp(r.get("EmpId"));
            List<Rec> out = new ArrayList<>();
            for (Rec sv : d.surveys) {
                Rec customer = Data.find(d.ledgers, "LgrId", sv.s("LgrId"));
                if (customer == null || (e != null && !sv.is("EmpId", e.s("EmpId"))) || !underUnion(customer, r.get("UnderLgrId"))
                        || !Data.inRange(sv.s("Dt"), r.get("FromDt"), r.get("ToDt"))) continue;
                Rec by = d.emp(sv.s("EmpId"));
                out.add(sv.pick("No", "Dt", "DoneDt").with("CustomerName", customer.s("Name"))
                        .with("ParentParty", Data.name(d.ledgers, "LgrId", customer.s("UnderLgrId"), "Name"))
                        .with("DoneByEmpId", sv.s("EmpId")).with("DoneByEmployee", by == null ? "" : by.s("FullName")));
            }
            return rows(out);
        });
    }

    /** The ledgers directly under this one; the zero id stands for the top (the unions). */
    static List<Rec> children(Data d, String parent) {
        return Data.where(d.ledgers, "UnderLgrId", parent.equals(Data.ZERO_ID) ? Data.ROOT_LGR : parent);
    }

    /** Whether the customer is under the union ("" or the zero id means any). */
    static boolean underUnion(Rec customer, String union) {
        return union.isEmpty() || union.equals(Data.ZERO_ID) || customer.is("UnderLgrId", union);
    }
}
