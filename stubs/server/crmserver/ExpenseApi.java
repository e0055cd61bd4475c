// Server stand-in (test code): tour expense vouchers: voucher types and numbers, the
// pre-allocated voucher id, the engineer's visited calls, expense lines, photos and the final save.
package crmserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static crmserver.CrmServer.fail;
import static crmserver.CrmServer.ok;
import static crmserver.CrmServer.pick;
import static crmserver.CrmServer.rows;

public class ExpenseApi {

    public static void register(CrmServer s) {
        Data d = s.data;

        s.on("Expenses/API_GetVoucherTypes.aspx", r -> rows(pick(d.voucherTypes, "VoucherTypeId", "Name", "ParentVoucherTypeId",
                "NumberingType", "IsDefault", "InsertedOn", "LastUpdatedOn", "InsertedByUserId", "LastUpdatedByUserId")));

        s.on("Expenses/API_GetTourExpenseNo.aspx", r -> ok("Success", new Rec("No", Data.nextNo(d.expenses, "No", "TE/"))));

        s.on("Expenses/API_GetWklyTourDetailId.aspx", r -> ok("Success", new Rec("WklyTourDetailId", Data.newId())));

        // The engineer's closed visits in the range, with the travel recorded on them.
        s.on("Expenses/API_GetServiceCall.aspx", r -> {
            Rec e = d.emp(r.get("EmpId"));
            if (e == null) return fail("Employee not found.");
            List<Rec> out = new ArrayList<>();
            for (Rec v : d.visits) {
                Rec c = d.call(v.s("ServiceCallId"));
                if (c == null || v.is("Open", "True") || !v.is("EmpId", e.s("EmpId")) || !Data.inRange(v.s("ClosedDt"), r.get("FromDt"), r.get("ToDt")))
                    continue;
                out.add(v.pick("ServiceCallId", "FromLocation", "ToLocation", "KM").with("CallNo", c.s("No")).with("Dt", v.s("ClosedDt"))
                        .with("Name", Data.name(d.ledgers, "LgrId", c.s("LgrId"), "Name")));
            }
            return rows(out);
        });

        s.on("Expenses/API_InsertTourExpense.aspx", r -> {
            String id = r.get("WklyTourDetailId");
            Date dt = Data.parse(r.get("Dt"));
            if (id.isEmpty()) return fail("WklyTourDetailId is missing.");
            if (dt == null) return fail("Please select the date.");
            if (Data.find(d.expenses, "WklyTourDetailId", id) != null) return fail("This voucher is already saved.");
            double total = r.get("TotalAmt").isEmpty()
                    ? Data.num(r.get("FareAmount")) + Data.num(r.get("Lodging")) + Data.num(r.get("DA")) + Data.num(r.get("Other"))
                    : Data.num(r.get("TotalAmt"));
            Rec ln = new Rec().with("ExpenseId", Data.newId()).with("WklyTourDetailId", id).with("TravelDt", Data.fmt(dt))
                    .with("TotalExpenses", Data.amount(total));
            for (String k : new String[]{"ServiceCallId", "CityType", "NightHault", "FromPlace", "ToPlace", "TravellingBy", "KM",
                    "FareAmount", "Lodging", "DA", "Other", "Remarks", "UserId"})
                ln.with(k, r.get(k));
            d.expenseLns.add(ln);
            return ok("Expense Added Successfully.");
        });

        s.on("Expenses/API_GetTourExpenseLns.aspx", r -> rows(pick(Data.where(d.expenseLns, "WklyTourDetailId", r.get("WklyTourDetailId")),
                "WklyTourDetailId", "ExpenseId", "TravelDt", "FromPlace", "ToPlace", "KM", "TotalExpenses")));

        s.on("Expenses/API_SubmitImg.aspx", r -> CrmServer.upload(d, r, "TourExpense", "WklyTourDetailId", "UserId"));

        s.on("Expenses/API_FinalSaveTourExpense.aspx", r -> {
            String id = r.get("WklyTourDetailId");
            List<Rec> lns = Data.where(d.expenseLns, "WklyTourDetailId", id);
            if (id.isEmpty() || lns.isEmpty()) return fail("Please add the expense details first.");
            if (Data.find(d.voucherTypes, "VoucherTypeId", r.get("VoucherTypeId")) == null) return fail("Please select the voucher type.");
            if (Data.find(d.expenses, "WklyTourDetailId", id) != null) return fail("This voucher is already saved.");
            double total = 0;
            for (Rec l : lns) total += Data.num(l.s("TotalExpenses"));
            Rec e = d.emp(r.get("EmpId"));
            Date dt = Data.parse(r.get("Dt"));
            Rec h = new Rec().with("WklyTourDetailId", id).with("No", r.get("No").isEmpty() ? Data.nextNo(d.expenses, "No", "TE/") : r.get("No"))
                    .with("Dt", Data.fmt(dt == null ? new Date() : dt)).with("VoucherTypeId", r.get("VoucherTypeId"))
                    .with("FromDt", Data.fmt(Data.parse(r.get("FromDt")))).with("ToDt", Data.fmt(Data.parse(r.get("ToDt"))))
                    .with("TotalDays", r.get("TotalDays")).with("EmpId", e == null ? "" : e.s("EmpId")).with("UserId", r.get("UserId"))
                    .with("TotalAmt", Data.amount(total));
            d.expenses.add(h);
            return ok("Data Saved Successfully.", h.pick("WklyTourDetailId", "No", "TotalAmt"));
        });
    }
}
