// Server stand-in (test code): indents, i.e. material requisitions: masters, the
// pre-allocated indent id, item lines, photo, header insert/update, status list and deletes.
package crmserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static crmserver.CrmServer.fail;
import static crmserver.CrmServer.ok;
import static crmserver.CrmServer.pick;
import static crmserver.CrmServer.rows;
import static crmserver.CrmServer.rowsOr210;
import static crmserver.CrmServer.status;

public class IndentApi {

    public static void register(CrmServer s) {
        Data d = s.data;

        s.on("Inventory/API_GetIndentFor.aspx", r -> rows(pick(d.indentFor, "TextListId", "Text")));
        s.on("Inventory/API_GetPriority.aspx", r -> rows(pick(d.priorities, "TextListId", "Text")));

        // POST with EmpId: that employee's departments (From). GET: all departments (To).
        s.on("Inventory/API_GetDepartment.aspx", r -> {
            if (r.method.equalsIgnoreCase("GET") || r.get("EmpId").isEmpty()) return rows(pick(d.departments, "DeptId", "Name"));
            Rec e = d.emp(r.get("EmpId"));
            if (e == null) return fail("Employee not found.");
            List<Rec> out = new ArrayList<>();
            for (String id : e.s("DeptIds").split(",")) {
                Rec dept = Data.find(d.departments, "DeptId", id.trim());
                if (dept != null) out.add(dept.pick("DeptId", "Name"));
            }
            return out.isEmpty() ? status("999", "No department is assigned to you.") : rows(out);
        });

        s.on("Inventory/API_GetALLLgrs.aspx", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec l : d.ledgers) if (!l.is("UnderLgrId", Data.ROOT_LGR)) out.add(l.pick("LgrId", "Name"));
            return rows(out);
        });

        s.on("Inventory/API_GetItemName.aspx", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec i : d.items) if (!i.is("IsService", "True")) out.add(i.pick("ItmId", "Name", "StdRate"));
            return rows(out);
        });

        s.on("Inventory/API_GetScrCallForLgr.aspx", r -> rows(pick(Data.where(d.calls, "LgrId", r.get("LgrId")), "ServiceCallId", "No")));

        // The number the next indent of that department gets.
        s.on("Inventory/API_GetIndentNoByDept.aspx", r -> {
            if (Data.find(d.departments, "DeptId", r.get("FromDeptId")) == null) return status("999", "Please select the department.");
            return ok("Success", new Rec("No", Data.nextNo(Data.where(d.indents, "FromDeptId", r.get("FromDeptId")), "NoByDept", "")));
        });

        s.on("Inventory/API_GetIndentId.aspx", r -> ok("Success", new Rec("IndentId", Data.newId())));

        s.on("Inventory/API_InsertIndentLn.aspx", r -> {
            Rec item = r.get("ItmId").isEmpty() ? null : Data.find(d.items, "ItmId", r.get("ItmId"));
            if (r.get("IndentId").isEmpty()) return fail("IndentId is missing.");
            if (item == null) return fail("Please select the item.");
            double qty = Data.num(r.get("Qty")), rate = Data.num(r.get("Rate"));
            if (qty <= 0) return fail("Please enter the quantity.");
            double amt = r.get("Amt").isEmpty() ? qty * rate : Data.num(r.get("Amt"));
            d.indentLns.add(new Rec().with("IndentLnId", Data.newId()).with("IndentId", r.get("IndentId"))
                    .with("ItmId", item.s("ItmId")).with("ItmName", item.s("Name")).with("QtyPriUM", Data.amount(qty))
                    .with("StdRate", String.format(Locale.ENGLISH, "%.4f", rate)).with("Amt", Data.amount(amt)) // a rate is money: 4 places
                    .with("IsFreeReplacement", r.get("FreeReplacement").equalsIgnoreCase("True") ? "True" : "False")
                    .with("DeliveryDt", Data.fmt(Data.parse(r.get("DeliveryDt")))).with("Remarks", r.get("Remarks"))
                    .with("UserId", r.get("UserId")));
            return ok("Item Added Successfully.");
        });

        s.on("Inventory/API_GetIndentLns.aspx", r -> rows(pick(Data.where(d.indentLns, "IndentId", r.get("IndentId")),
                "IndentLnId", "IndentId", "ItmId", "ItmName", "QtyPriUM", "StdRate", "Amt", "IsFreeReplacement")));

        s.on("Inventory/API_DeleteIndentLn.aspx", r -> d.indentLns.removeAll(Data.where(d.indentLns, "IndentLnId", r.get("IndentLnId")))
                ? ok("Item Deleted Successfully.") : fail("Line not found."));

        s.on("Inventory/API_SubmitImg.aspx", r -> CrmServer.upload(d, r, "Indent", "IndentId", "userId"));

        s.on("Inventory/API_InsertIndent.aspx", r -> saveIndent(d, r));
        s.on("Inventory/API_UpdateIndent.aspx", r -> saveIndent(d, r));

        s.on("Inventory/API_GetIndent.aspx", r -> {
            Rec h = Data.find(d.indents, "IndentId", r.get("IndentId"));
            if (h == null) return rowsOr210(new ArrayList<Rec>());
            Rec c = d.call(h.s("ServiceCallId"));
            return rows(Arrays.asList(new Rec().with("IndentId", h.s("IndentId")).with("NoByDept", h.s("NoByDept"))
                    .with("indentFor", h.s("IndentFor")).with("IndentForName", Data.name(d.indentFor, "TextListId", h.s("IndentFor"), "Text"))
                    .with("Lgrid", h.s("LgrId")).with("CustName", Data.name(d.ledgers, "LgrId", h.s("LgrId"), "Name"))
                    .with("ServiceCallId", h.s("ServiceCallId")).with("ServicecallNo", c == null ? "" : c.s("No"))
                    .with("Deptid", h.s("FromDeptId")).with("FromDept", Data.name(d.departments, "DeptId", h.s("FromDeptId"), "Name"))
                    .with("TodeptId", h.s("ToDeptId")).with("ToDept", Data.name(d.departments, "DeptId", h.s("ToDeptId"), "Name"))
                    .with("PriorityTextListId", h.s("PriorityTextListId"))
                    .with("priorityName", Data.name(d.priorities, "TextListId", h.s("PriorityTextListId"), "Text"))
                    .with("Dt", h.s("Dt")).with("DeliveryDt", h.s("DeliveryDt")).with("Remarks", h.s("Remarks"))));
        });

        // The employee's indents dated in [FromDt, ToDt]; all stay "Open" (nothing approves them here).
        s.on("Inventory/API_GetIndentStatus.aspx", r -> {
            Rec e = d.emp(r.get("EmpId"));
            if (e == null) return fail("Employee not found.");
            List<Rec> out = new ArrayList<>();
            for (Rec h : d.indents) {
                if (!h.is("EmpId", e.s("EmpId")) || !Data.inRange(h.s("Dt"), r.get("FromDt"), r.get("ToDt"))) continue;
                List<Rec> lns = Data.where(d.indentLns, "IndentId", h.s("IndentId"));
                double qty = 0;
                for (Rec l : lns) qty += Data.num(l.s("QtyPriUM"));
                out.add(h.pick("IndentId", "No", "NoByDept", "Dt", "ApprovedDisapproved", "ApprovedDisapprovedOn")
                        .with("CustomerName", Data.name(d.ledgers, "LgrId", h.s("LgrId"), "Name"))
                        .with("FromDept", Data.name(d.departments, "DeptId", h.s("FromDeptId"), "Name"))
                        .with("Todept", Data.name(d.departments, "DeptId", h.s("ToDeptId"), "Name"))
                        .with("Model", lns.isEmpty() ? "" : lns.get(0).s("ItmName")).with("Qty", Data.amount(qty))
                        .with("IndentFor", Data.name(d.indentFor, "TextListId", h.s("IndentFor"), "Text")));
            }
            return rows(out);
        });

        s.on("Inventory/API_DeleteIndent.aspx", r -> {
            List<Rec> h = Data.where(d.indents, "IndentId", r.get("IndentId"));
            if (h.isEmpty()) return fail("Indent not found.");
            d.indents.removeAll(h);
            d.indentLns.removeAll(Data.where(d.indentLns, "IndentId", r.get("IndentId")));
            return ok("Indent Deleted Successfully.");
        });
    }

    /** Insert or update of the header for the pre-allocated IndentId. */
    static Object saveIndent(Data d, Request r) {
        if (r.get("IndentId").isEmpty()) return fail("IndentId is missing.");
        if (Data.find(d.departments, "DeptId", r.get("FromDeptId")) == null || Data.find(d.departments, "DeptId", r.get("ToDeptID")) == null)
            return fail("Please select the departments.");
        Rec h = Data.find(d.indents, "IndentId", r.get("IndentId"));
        if (h == null) {
            d.indents.add(h = new Rec().with("IndentId", r.get("IndentId")).with("No", Data.nextNo(d.indents, "No", "IND/"))
                    .with("ApprovedDisapproved", "Open").with("ApprovedDisapprovedOn", ""));
        }
        Rec e = d.emp(r.get("EmpId"));
        if (e == null) e = Data.find(d.users, "UserId", r.get("UserId"));
        Date dt = Data.parse(r.get("Dt"));
        h.with("NoByDept", r.get("IndentNoByDept")).with("IndentFor", r.get("IndentFor")).with("LgrId", r.get("LgrId"))
                .with("PriorityTextListId", r.get("PriorityTextListId")).with("ServiceCallId", r.get("ServiceCallId"))
                .with("FromDeptId", r.get("FromDeptId")).with("ToDeptId", r.get("ToDeptID")).with("Remarks", r.get("Remarks"))
                .with("UserId", r.get("UserId")).with("EmpId", e == null ? "" : e.s("EmpId"))
                .with("Dt", Data.fmt(dt == null ? new Date() : dt)).with("DeliveryDt", Data.fmt(Data.parse(r.get("DeliveryDt"))))
                .with("SaveMode", r.get("ApprovedDisapproved"));
        return ok("Data Saved Successfully.");
    }
}
