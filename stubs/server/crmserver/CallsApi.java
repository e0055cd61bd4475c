// Server stand-in (test code): service calls: the pending, queued and resolved
// lists, statuses, assigning, machine details, reminders, starting and closing visits, problem and
// spare lines, inspection, photos and the final status update.
package crmserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static crmserver.CrmServer.fail;
import static crmserver.CrmServer.ok;
import static crmserver.CrmServer.pick;
import static crmserver.CrmServer.rows;
import static crmserver.CrmServer.rowsOr210;
import static crmserver.CrmServer.status;

public class CallsApi {
    /** The visit's start record, as StartVisit, CheckStartedVisit and GetStartedVisitDetails give it. */
    static final String[] START_KEYS = {"VisitLnId", "ServiceCallId", "AppointmentDt", "StartDt", "StartTime",
            "CallClosedByUserId", "CallClosedByEmpId", "CallClosedByEmpName", "IsStarted"};
    static final String[] INSPECT_KEYS = {"ServiceCallId", "InspectOnlyId", "ServiceRefitId", "ReplaceId", "InletPressure",
            "InletWaterTDS", "ROWaterTDS", "RejectionTDS", "CheckFlowRateROWater", "CheckFlowRateRejectWater"};

    public static void register(CrmServer s) {
        Data d = s.data;

        // ---- lists and masters ----
        s.on("service/API_GetPendingCalls.aspx", r -> calls(d, r, "Pending"));
        s.on("service/API_GetQueuedCalls.aspx", r -> calls(d, r, "Queued"));
        s.on("service/API_GetResolvedCalls.aspx", r -> calls(d, r, "Resolved", "Cancelled"));

        s.on("service/API_GetMainCallStatus.aspx", r -> rows(pick(d.mainStatuses, "Text", "TextListId", "IsValidation")));
        s.on("service/API_GetSubCallStatus.aspx", r -> rows(pick(d.subStatuses, "Text", "TextListId", "IsValidation")));
        s.on("service/API_GetSubCallStatusReason.aspx", r -> rows(pick(Data.where(d.reasons, "ParentId", r.get("ParentCallsubStatusId")),
                "CallsubStatusName", "callSubStatusId", "Remarks")));

        s.on("service/API_GetALLEmps.aspx", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec u : d.users) if (!u.is("Disapproved", "True")) out.add(new Rec("EmpId", u.s("EmpId"), "Name", u.s("FullName")));
            return rows(out);
        });

        // The queued call goes to the chosen engineer's pending list.
        s.on("Service/API_AssignCall.aspx", r -> {
            Rec c = d.call(r.get("ServiceCallId"));
            Rec to = d.emp(r.get("AssignToEmpId"));
            if (c == null) return fail("Service call not found.");
            if (to == null) return fail("Please select the employee.");
            if (d.openVisitOfCall(c.s("ServiceCallId")) != null) return fail("The call is started. Please stop it first.");
            String st = Data.find(d.mainStatuses, "TextListId", r.get("CallStatusTextListId")) != null
                    ? r.get("CallStatusTextListId") : d.statusId("Pending");
            Rec by = d.emp(r.get("EmpId"));
            c.with("EmpId", to.s("EmpId")).with("MainStatusId", st).with("PendingAssign", "True")
                    .with("AssignedByEmpId", by == null ? "" : by.s("EmpId")).with("CallSequence", r.get("CallSequence"));
            return ok("Call Assigned Successfully.");
        });

        s.on("Service/API_GetAMCWarInsDetails.aspx", r -> machineDetails(d, r));

        // Reminders the engineer asked for on open calls.
        s.on("service/API_GetSedualCalls.aspx", r -> {
            Rec e = d.emp(r.get("EmpId"));
            if (e == null) return fail("Employee not found.");
            List<Rec> out = new ArrayList<>();
            for (Rec c : d.calls) {
                String st = d.statusText(c);
                if (c.is("EmpId", e.s("EmpId")) && c.is("ScheduledCall", "True") && !c.s("CallReminderToMeOnDt").isEmpty()
                        && (st.equals("Pending") || st.equals("Queued"))) out.add(d.callRow(c));
            }
            return rowsOr210(out);
        });

        // ---- visits ----
        s.on("service/API_CheckStartedVisit.aspx", r -> {
            Rec e = d.emp(r.get("EmpId"));
            if (e == null) return fail("Employee not found.");
            Rec v = d.openVisitOf(e);
            return v == null ? ok("No call is started.") : CrmServer.reply("211", "Call already started.", pick(Arrays.asList(v), START_KEYS));
        });

        s.on("service/API_StartVisit.aspx", r -> {
            Rec e = d.emp(r.get("EmpId"));
            Rec c = d.call(r.get("ServiceCallId"));
            if (e == null) return fail("Employee not found.");
            if (c == null) return fail("Service call not found.");
            if (d.openVisitOf(e) != null) return fail("Another Call is already started. Please stop that call.");
            if (!d.statusText(c).equals("Pending")) return fail("Only a pending call can be started.");
            if (!c.is("EmpId", e.s("EmpId"))) return fail("This call is not assigned to you.");
            String now = Data.fmt(new Date());
            Rec v = new Rec().with("VisitLnId", Data.newId()).with("ServiceCallId", c.s("ServiceCallId"))
                    .with("LnNo", d.closedVisits(c.s("ServiceCallId")).size() + 1).with("ServiceCallNo", c.s("No"))
                    .with("AppointmentDt", now).with("StartDt", now).with("StartTime", now)
                    .with("EmpId", e.s("EmpId")).with("CallClosedByEmpId", e.s("EmpId")).with("CallClosedByEmpName", e.s("FullName"))
                    .with("CallClosedByUserId", e.s("UserId")).with("Lat", r.get("Lat")).with("Long", r.get("Long"))
                    .with("StartFromLatLongAddress", r.get("StartFromLatLongAddress")).with("IsStarted", "True").with("Open", "True");
            d.visits.add(v);
            return ok("Call Started.", v.pick(START_KEYS));
        });

        // By VisitLnId; a ServiceCallId in that field finds the call's open visit.
        s.on("service/API_GetStartedVisitDetails.aspx", r -> {
            Rec v = r.get("VisitLnId").isEmpty() ? null : Data.find(d.visits, "VisitLnId", r.get("VisitLnId"));
            if (v == null) v = d.openVisitOfCall(r.get("VisitLnId"));
            return rowsOr210(v == null ? new ArrayList<Rec>() : pick(Arrays.asList(v), START_KEYS));
        });

        // Closes the visit (the visit report of NewServiceFormActivity, VisitReportNew or PendingCallInsertForm).
        s.on("service/API_InsertVisitLn.aspx", r -> {
            Rec v = Data.find(d.visits, "VisitLnId", r.get("VisitLnId"));
            if (v == null) return fail("Visit not found. Please start the call first.");
            if (!v.is("Open", "True")) return fail("This visit is already closed.");
            if (Data.find(d.subStatuses, "TextListId", r.get("SubCallStatusTextListId")) == null) return fail("Please select the call sub status.");
            Date start = Data.at(r.get("StartDt"), r.get("StartTime"));
            Date closed = Data.at(r.get("ClosedDt"), r.get("ClosedTime"));
            Date appointment = Data.parse(r.get("AppointmentDt"));
            if (start != null) v.with("StartDt", Data.fmt(start)).with("StartTime", Data.fmt(start));
            if (appointment != null) v.with("AppointmentDt", Data.fmt(appointment));
            String closedAt = Data.fmt(closed == null ? new Date() : closed);
            v.with("ClosedDt", closedAt).with("ClosedTime", closedAt).with("EndDt", Data.fmt(Data.parse(r.get("EndDt"))))
                    .with("SubCallStatusTextListId", r.get("SubCallStatusTextListId"))
                    .with("SubCallStatusReasonTextListId", r.get("SubCallStatusReasonTextListId"))
                    .with("Remarks", r.get("Remarks")).with("FromLocation", r.get("FromLocation")).with("ToLocation", r.get("ToLocation"))
                    .with("KM", r.get("KM")).with("TCRNo", r.get("TCRNo")).with("ManualServiceCallNo", r.get("ManualServiceCallNo"))
                    .with("ItmId", r.get("ItmId")).with("StopLat", r.get("Lat")).with("StopLong", r.get("Long"))
                    .with("StopFromLatLongAddress", r.get("StopFromLatLongAddress")).with("IsStarted", "False").with("Open", "False");
            if (!r.get("ServiceCallNo").isEmpty()) v.with("ServiceCallNo", r.get("ServiceCallNo"));
            return ok("Data Saved Successfully.", v.pick(START_KEYS));
        });

        // Closed visits; an empty list is still "200".
        s.on("service/API_GetVisitLns.aspx", r -> {
            List<Rec> out = new ArrayList<>();
            Rec c = d.call(r.get("ServiceCallId"));
            for (Rec v : d.closedVisits(r.get("ServiceCallId"))) {
                out.add(v.pick("VisitLnId", "ServiceCallId", "LnNo", "TCRNo", "ServiceCallNo", "Remarks", "AppointmentDt", "StartDt",
                        "StartTime", "ClosedDt", "ClosedTime", "EndDt", "CallClosedByUserId", "CallClosedByEmpId", "FromLocation",
                        "ToLocation", "KM", "IsStarted", "CallClosedByEmpName", "SubCallStatusTextListId")
                        .with("visitRemarks", v.s("Remarks")).with("PriorityTextListId", "")
                        .with("CallStatusTextListId", c == null ? "" : c.s("MainStatusId"))
                        .with("InsertedOn", v.s("StartDt")).with("LastUpdatedOn", v.s("ClosedDt"))
                        .with("InsertedByUserId", v.s("CallClosedByUserId")).with("LastUpdatedByUserId", v.s("CallClosedByUserId"))
                        .with("SubCallStatus", Data.name(d.subStatuses, "TextListId", v.s("SubCallStatusTextListId"), "Text"))
                        .with("SubCallReason", Data.name(d.reasons, "callSubStatusId", v.s("SubCallStatusReasonTextListId"), "CallsubStatusName")));
            }
            return rows(out);
        });

        // ---- problem, spare and inspection lines, photos, final update ----
        s.on("service/API_GetALLPDS.aspx", r -> rows(pds(d, r.get("Type"), "")));
        s.on("service/API_GetPDSAutoPick.aspx", r -> rows(pds(d, r.get("Type"), r.get("Char"))));

        s.on("service/API_InsertProblemLn.aspx", r -> {
            Rec c = d.call(r.get("ServiceCallId"));
            if (c == null) return fail("Service call not found.");
            if (r.get("ProblemId").isEmpty()) return fail("Please select the problem.");
            Rec e = d.emp(r.get("EmpId"));
            d.problemLns.add(new Rec().with("ServiceCallLnId", Data.newId()).with("ServiceCallId", c.s("ServiceCallId"))
                    .with("LnNo", Data.where(d.problemLns, "ServiceCallId", c.s("ServiceCallId")).size() + 1)
                    .with("EmpId", e == null ? "" : e.s("EmpId")).with("InsertedByUserId", e == null ? "" : e.s("UserId"))
                    .with("ProblemId", r.get("ProblemId")).with("DefectId", r.get("DefectId")).with("SolutionId", r.get("SolutionId"))
                    .with("ProblemRemarks", r.get("Remarks")).with("InsertedOn", Data.fmt(new Date())));
            return ok("Problem Details inserted Successfully.");
        });

        s.on("service/API_GetProblemLns.aspx", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec p : Data.where(d.problemLns, "ServiceCallId", r.get("ServiceCallId"))) {
                Rec e = d.emp(p.s("EmpId"));
                out.add(p.pick("ServiceCallId", "ServiceCallLnId", "LnNo", "ProblemId", "ProblemRemarks", "DefectId", "SolutionId",
                        "InsertedOn", "InsertedByUserId")
                        .with("EmployeeName", e == null ? "" : e.s("FullName"))
                        .with("ProblemName", Data.name(d.pds, "Id", p.s("ProblemId"), "Name"))
                        .with("DefectName", Data.name(d.pds, "Id", p.s("DefectId"), "Name"))
                        .with("SolutionName", Data.name(d.pds, "Id", p.s("SolutionId"), "Name"))
                        .with("LastUpdatedOn", p.s("InsertedOn")).with("LastUpdatedByUserId", p.s("InsertedByUserId")));
            }
            return rows(out);
        });

        // Mode Consume/Receive; the engineer's own van stock and the shared stores.
        s.on("service/API_GetItemLocation.aspx", r -> {
            Rec e = d.emp(r.get("EmpId"));
            List<Rec> out = new ArrayList<>();
            for (Rec l : d.locations)
                if ((l.is("Mode", r.get("Mode")) || l.is("Mode", "Both")) && (l.s("EmpId").isEmpty() || (e != null && l.is("EmpId", e.s("EmpId")))))
                    out.add(l.pick("LocId", "Name"));
            return rows(out);
        });

        // GET: every item. POST: by location (what is in stock there, for consuming) or by name.
        s.on("service/API_GetItemNameAutoPick.aspx", r -> {
            List<Rec> out = new ArrayList<>();
            Set<String> atLoc = new HashSet<>();
            for (Rec st : Data.where(d.stock, "LocId", r.get("LocId"))) atLoc.add(st.s("ItmId").toLowerCase());
            boolean byLocation = !r.get("LocId").isEmpty() && r.get("Type").equalsIgnoreCase("Consume");
            for (Rec i : d.items) {
                if (i.is("IsService", "True")) continue;
                if (byLocation && !atLoc.contains(i.s("ItmId").toLowerCase())) continue;
                if (!i.s("Name").toLowerCase().contains(r.get("Char").toLowerCase())) continue;
                out.add(i.pick("ItmId", "Name", "StdRate", "Alias"));
            }
            return rows(out);
        });

        s.on("service/API_GetItemCodeAutoPick.aspx", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec i : d.items)
                if (!i.is("IsService", "True") && i.s("Alias").toLowerCase().contains(r.get("Char").toLowerCase()))
                    out.add(i.pick("ItmId", "Name", "StdRate", "Alias"));
            return rows(out);
        });

        // Consume: the item's barcodes still in stock at the location. Receive: those consumed on calls, not yet taken back.
        s.on("service/API_GetSerialNo.aspx", r -> {
            Set<String> consumed = barcodesOf(d, "S"), received = barcodesOf(d, "R");
            List<Rec> out = new ArrayList<>();
            if (r.get("Type").equalsIgnoreCase("Receive")) {
                for (Rec st : Data.where(d.stock, "ItmId", r.get("ItmId")))
                    if (consumed.contains(st.s("Barcode")) && !received.contains(st.s("Barcode"))) out.add(st.pick("Barcode"));
            } else {
                for (Rec st : Data.where(d.stock, "ItmId", r.get("ItmId")))
                    if (st.is("LocId", r.get("LocId")) && !consumed.contains(st.s("Barcode"))) out.add(st.pick("Barcode"));
            }
            return rows(out);
        });

        s.on("service/API_GetServiceItems.aspx", r -> rows(pick(Data.where(d.items, "IsService", "True"), "ItmId", "Name")));

        // Mode S (consume), R (receive) or C (service charge).
        s.on("service/API_InsertItemLn.aspx", r -> {
            Rec c = d.call(r.get("ServiceCallId"));
            Rec item = r.get("ItemId").isEmpty() ? null : Data.find(d.items, "ItmId", r.get("ItemId"));
            String mode = r.get("Mode").toUpperCase();
            String modeText = mode.equals("S") ? "Consume Parts" : mode.equals("R") ? "Receive Parts" : mode.equals("C") ? "Service Charge" : "";
            if (c == null) return fail("Service call not found.");
            if (item == null) return fail("Please select the item.");
            if (modeText.isEmpty()) return fail("Unknown mode.");
            double qty = Data.num(r.get("Quantity")), rate = Data.num(r.get("Rate")), amt = Data.num(r.get("Amount"));
            if (!mode.equals("C") && qty <= 0) return fail("Please enter the quantity.");
            if (mode.equals("C") && amt <= 0) return fail("Please enter the amount.");
            if (mode.equals("S")) {
                Set<String> consumed = barcodesOf(d, "S");
                for (String b : barcodes(r.get("Barcode"))) {
                    Rec st = Data.find(d.stock, "Barcode", b);
                    if (st == null || !st.is("LocId", r.get("LocationId")) || consumed.contains(b)) return fail("Barcode " + b + " is not in stock.");
                }
                if (amt == 0) amt = qty * rate;
            }
            d.spareLns.add(new Rec().with("ServiceCallItmLnId", Data.newId()).with("ServiceCallId", c.s("ServiceCallId"))
                    .with("LnNo", Data.where(d.spareLns, "ServiceCallId", c.s("ServiceCallId")).size() + 1)
                    .with("ItmId", item.s("ItmId")).with("ItmName", item.s("Name"))
                    .with("Qty", mode.equals("C") ? "" : Data.amount(qty)).with("Rate", mode.equals("S") ? Data.amount(rate) : "")
                    .with("Amt", mode.equals("R") ? "" : Data.amount(amt)).with("Notes", r.get("ItemDescription"))
                    .with("ReduceAmountFromInvoice", "False").with("ReducedAmt", "").with("ReducedAmtDesc", "")
                    .with("Mode", modeText).with("ModeCode", mode).with("LocationId", r.get("LocationId"))
                    .with("Barcode", String.join(",", barcodes(r.get("Barcode")))).with("FreeReplacement", r.get("FreeReplacement"))
                    .with("UserId", r.get("UserId")).with("DivTextListId", r.get("DivTextListId")));
            return ok("Data Saved Successfully.");
        });

        s.on("service/API_GetSpareLns.aspx", r -> rowsOr210(pick(Data.where(d.spareLns, "ServiceCallId", r.get("ServiceCallId")),
                "ServiceCallId", "ServiceCallItmLnId", "LnNo", "ItmId", "ItmName", "Qty", "Rate", "Amt", "Notes",
                "ReduceAmountFromInvoice", "ReducedAmt", "ReducedAmtDesc", "Mode")));

        s.on("service/API_GetInspectOnlyParams.aspx", r -> rows(pick(Data.where(d.inspectParams, "Type", r.get("Type")), "Text", "TextListId")));

        s.on("service/API_GetSavedInspectDetails.aspx", r -> rowsOr210(pick(Data.where(d.inspections, "ServiceCallId", r.get("ServiceCallId")), INSPECT_KEYS)));

        s.on("service/API_SaveInspectDetails.aspx", r -> {
            Rec c = d.call(r.get("ServiceCallId"));
            if (c == null) return fail("Service call not found.");
            Rec in = Data.find(d.inspections, "ServiceCallId", c.s("ServiceCallId"));
            if (in == null) d.inspections.add(in = new Rec());
            for (String k : INSPECT_KEYS) in.with(k, r.get(k));
            in.with("ServiceCallId", c.s("ServiceCallId")).with("UserId", r.get("UserId"));
            return ok("Inspect Details Saved Successfully.");
        });

        s.on("service/API_SubmitImg.aspx", r -> d.call(r.get("ServiceCallId")) == null ? fail("Service call not found.")
                : CrmServer.upload(d, r, "ServiceCall", "ServiceCallId", "CallClosedByUserId"));

        // Sets the main status (which moves the call between the lists), remarks and the schedule.
        s.on("service/API_FinalUpdate.aspx", r -> {
            Rec c = d.call(r.get("ServiceCallId"));
            if (c == null) return fail("Service call not found.");
            if (Data.find(d.mainStatuses, "TextListId", r.get("CallStatusTextListId")) == null) return fail("Please select the call status.");
            boolean scheduled = r.get("ScheduledCall").equalsIgnoreCase("True");
            c.with("MainStatusId", r.get("CallStatusTextListId")).with("RemarksReson", r.get("RemarksReson"))
                    .with("ScheduledCall", scheduled ? "True" : "False")
                    .with("NextConfirmVisitOnDt", scheduled ? r.get("NextConfirmVisitOnDt") : "")
                    .with("NextConfirmVisitOnTm", scheduled ? r.get("NextConfirmVisitOnTm") : "")
                    .with("CallReminderToMeOnDt", scheduled ? r.get("CallReminderToMeOnDt") : "")
                    .with("CallReminderToMeOnTm", scheduled ? r.get("CallReminderToMeOnTm") : "")
                    .with("LastUpdatedByUserId", r.get("UserId")).with("LastUpdatedOn", Data.fmt(new Date()));
            return ok("Data Saved Successfully.");
        });
    }

    /**
     * The engineer's calls in these main statuses with Dt in [FromDt, ToDt], newest first; none is "210".
     * Pending calls dated after today show too: the app keeps the to-date at today and itself marks
     * and refuses to start a future-dated call (DateCompare "0").
     */
    static Object calls(Data d, Request r, String... statuses) {
        Rec e = d.emp(r.get("EmpId"));
        if (e == null) return fail("Something wrong.");
        List<Rec> found = new ArrayList<>();
        String tomorrow = Data.relativeDate("today+1");
        for (Rec c : d.calls)
            if (c.is("EmpId", e.s("EmpId")) && Arrays.asList(statuses).contains(d.statusText(c)) && (Data.inRange(c.s("Dt"), r.get("FromDt"), r.get("ToDt"))
                    || statuses[0].equals("Pending") && Data.inRange(c.s("Dt"), tomorrow, "")))
                found.add(c);
        found.sort((a, b) -> Data.parse(b.s("Dt")).compareTo(Data.parse(a.s("Dt"))));
        List<Rec> out = new ArrayList<>();
        for (Rec c : found) out.add(d.callRow(c));
        return rowsOr210(out);
    }

    /** Problems, defects or solutions (Type), keyed ProblemId/DefectId/SolutionId, whose name holds the text. */
    static List<Rec> pds(Data d, String type, String text) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : Data.where(d.pds, "Type", type))
            if (p.s("Name").toLowerCase().contains(text.toLowerCase())) out.add(new Rec(p.s("Type") + "Id", p.s("Id"), "Name", p.s("Name")));
        return out;
    }

    static List<String> barcodes(String joined) {
        List<String> out = new ArrayList<>();
        for (String b : joined.split(",")) if (!b.trim().isEmpty()) out.add(b.trim());
        return out;
    }

    /** The barcodes on the spare lines of this mode (S consumed, R received back). */
    static Set<String> barcodesOf(Data d, String mode) {
        Set<String> out = new HashSet<>();
        for (Rec l : Data.where(d.spareLns, "ModeCode", mode)) out.addAll(barcodes(l.s("Barcode")));
        return out;
    }

    /** Installation, warranty or AMC of the machine (by serial, else by model and customer) as on Date. */
    static Object machineDetails(Data d, Request r) {
        Rec m = Data.find(d.machines, "SrNo", r.get("SrNo"));
        if (m == null)
            for (Rec x : Data.where(d.machines, "ItmId", r.get("ItmId"))) if (x.is("LgrId", r.get("LgrId"))) m = x;
        if (m == null) return rowsOr210(new ArrayList<Rec>());
        Date on = Data.parse(r.get("Date"));
        if (on == null) on = new Date();
        on = Data.day(on);
        Date installed = Data.parse(m.s("InstalledOn"));
        int months = (int) Data.num(m.s("WrntyPeriod"));
        Date wTo = installed == null ? null : Data.plusMonths(installed, months);
        boolean inWarranty = wTo != null && !on.before(Data.day(installed)) && !on.after(wTo);
        Date amcFrom = Data.parse(m.s("AMCFromDt")), amcTo = Data.parse(m.s("AMCToDt"));
        boolean hasAmc = amcFrom != null && amcTo != null;
        boolean inAmc = hasAmc && !on.before(Data.day(amcFrom)) && !on.after(amcTo);
        Rec row = new Rec().with("SRNo", m.s("SrNo")).with("Name", Data.name(d.ledgers, "LgrId", m.s("LgrId"), "Name"))
                .with("Name1", Data.name(d.items, "ItmId", m.s("ItmId"), "Name")).with("InstalledOn", m.s("InstalledOn"))
                .with("AmcWarrantyStatus", inAmc ? "In AMC" : inWarranty ? "In Warranty" : "Out of Warranty")
                .with("ProductInWrnty", inWarranty ? "Yes" : "No").with("ProductInAMC", inAmc ? "Yes" : "No")
                .with("WrntyType", m.s("WrntyType")).with("WrntyDesc", m.s("WrntyDesc")).with("WrntyRemarks", m.s("WrntyRemarks"))
                .with("AMCType", m.s("AMCType")).with("AMCDesc", m.s("AMCDesc")).with("AMCRemarks", m.s("AMCRemarks"))
                .with("AmcLnId", m.s("AmcLnId")).with("GeneratedDt", m.s("AMCGeneratedDt"));
        switch (r.get("Type").toLowerCase()) {
            case "installation":
                return rows(Arrays.asList(row.with("No", m.s("SrNo")).with("FromDt", m.s("InstalledOn")).with("ToDt", Data.fmt(wTo))
                        .with("WrntyPeriod", Data.amount(months))));
            case "warranty":
                if (installed == null || months <= 0) return rowsOr210(new ArrayList<Rec>());
                return rows(Arrays.asList(row.with("No", m.s("WrntyNo")).with("FromDt", m.s("InstalledOn")).with("ToDt", Data.fmt(wTo))
                        .with("WrntyPeriod", Data.amount(months))));
            case "amc":
                if (!hasAmc) return rowsOr210(new ArrayList<Rec>());
                return rows(Arrays.asList(row.with("No", m.s("AMCNo")).with("FromDt", m.s("AMCFromDt")).with("ToDt", m.s("AMCToDt"))
                        .with("WrntyPeriod", Data.amount(Data.months(amcFrom, amcTo)))));
            default:
                return status("209", "Unknown type.");
        }
    }
}
