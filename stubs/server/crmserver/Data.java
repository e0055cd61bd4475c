// Server stand-in (test code): the company server's state, in memory. It is seeded from
// seed.json beside this file; dates there are written "today", "today-2" or "today+3 10:30" and
// become real dates at load. Handlers read and change these tables.
package crmserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Data {
    public static final String SEED = "stubs/server/crmserver/seed.json";
    /** The ledger the unions hang under; the zero GUID asks for the same level. */
    public static final String ROOT_LGR = "5501D4AF-3594-40E9-8E12-548A4757724B";
    public static final String ZERO_ID = "00000000-0000-0000-0000-000000000000";
    /** The date-time form the app reads in answers. */
    public static final String DT = "dd-MM-yyyy HH:mm:ss";

    private final JsonObject seed;
    // Masters
    public final List<Rec> users, ledgers, items, locations, stock, departments, mainStatuses, subStatuses,
            reasons, callTypes, pds, inspectParams, machines, indentFor, priorities, voucherTypes;
    // Work, seeded and written by the app
    public final List<Rec> calls, visits, problemLns, spareLns, inspections, images, payments, indents,
            indentLns, expenses, expenseLns, surveys, installations;

    public Data(String seedFile) {
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users = table("users"); ledgers = table("ledgers"); items = table("items");
        locations = table("locations"); stock = table("stock"); departments = table("departments");
        mainStatuses = table("mainStatuses"); subStatuses = table("subStatuses"); reasons = table("reasons");
        callTypes = table("callTypes"); pds = table("pds"); inspectParams = table("inspectParams");
        machines = table("machines"); indentFor = table("indentFor"); priorities = table("priorities");
        voucherTypes = table("voucherTypes");
        calls = table("calls"); visits = table("visits"); problemLns = table("problemLns");
        spareLns = table("spareLns"); inspections = table("inspections"); images = table("images");
        payments = table("payments"); indents = table("indents"); indentLns = table("indentLns");
        expenses = table("expenses"); expenseLns = table("expenseLns"); surveys = table("surveys");
        installations = table("installations");
    }

    private List<Rec> table(String name) {
        List<Rec> out = new ArrayList<>();
        if (!seed.has(name)) return out;
        for (JsonElement e : seed.getAsJsonArray(name)) {
            Rec r = new Rec();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
                r.with(f.getKey(), relativeDate(f.getValue().getAsString()));
            out.add(r);
        }
        return out;
    }

    private static final Pattern REL = Pattern.compile("today([+-]\\d+)?(?: (\\d{1,2}):(\\d{2}))?(?: \\| (.+))?");

    /** "today-2 10:30" becomes that date-time in {@link #DT} ("today+1 | dd-MMM-yyyy" in that form); other text stays. */
    static String relativeDate(String v) {
        Matcher m = REL.matcher(v);
        if (!m.matches()) return v;
        Calendar c = Calendar.getInstance();
        if (m.group(1) != null) c.add(Calendar.DATE, Integer.parseInt(m.group(1)));
        c.set(Calendar.HOUR_OF_DAY, m.group(2) == null ? 9 : Integer.parseInt(m.group(2)));
        c.set(Calendar.MINUTE, m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
        c.set(Calendar.SECOND, 0);
        return fmt(c.getTime(), m.group(4) == null ? DT : m.group(4));
    }

    // ---- look-ups ----

    public static Rec find(List<Rec> table, String key, String value) {
        for (Rec r : table) if (r.is(key, value)) return r;
        return null;
    }

    public static List<Rec> where(List<Rec> table, String key, String value) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : table) if (r.is(key, value)) out.add(r);
        return out;
    }

    /** A field of the record found, "" when there is none. */
    public static String name(List<Rec> table, String key, String value, String field) {
        Rec r = value.isEmpty() ? null : find(table, key, value);
        return r == null ? "" : r.s(field);
    }

    /** The employee, found by EmpId or by UserName (the app sends either in EmpId). */
    public Rec emp(String idOrName) {
        if (idOrName == null || idOrName.trim().isEmpty()) return null;
        for (Rec u : users) if (u.is("EmpId", idOrName.trim()) || u.is("UserName", idOrName.trim())) return u;
        return null;
    }

    public Rec call(String id) {
        return id.isEmpty() ? null : find(calls, "ServiceCallId", id);
    }

    public String statusText(Rec call) {
        return name(mainStatuses, "TextListId", call.s("MainStatusId"), "Text");
    }

    public String statusId(String text) {
        return name(mainStatuses, "Text", text, "TextListId");
    }

    public Rec openVisitOf(Rec emp) {
        for (Rec v : visits) if (v.is("Open", "True") && v.is("EmpId", emp.s("EmpId"))) return v;
        return null;
    }

    public Rec openVisitOfCall(String callId) {
        for (Rec v : visits) if (v.is("Open", "True") && v.is("ServiceCallId", callId)) return v;
        return null;
    }

    public List<Rec> closedVisits(String callId) {
        List<Rec> out = new ArrayList<>();
        for (Rec v : visits) if (!v.is("Open", "True") && v.is("ServiceCallId", callId)) out.add(v);
        return out;
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /** The next number for a numbered document: prefix + (highest number in use + 1). */
    public static String nextNo(List<Rec> table, String key, String prefix) {
        int max = 0;
        for (Rec r : table) {
            Matcher m = Pattern.compile("(\\d+)$").matcher(r.s(key));
            if (m.find()) max = Math.max(max, Integer.parseInt(m.group(1)));
        }
        return prefix + (max + 1);
    }

    // ---- the call row ----

    private static final String[] PRIORITIES = {"Urgent", "High", "Medium", "Normal"};

    /** The call as the lists show it, derived from the call and the visits, machines and masters. */
    public Rec callRow(Rec c) {
        Rec lg = find(ledgers, "LgrId", c.s("LgrId"));
        if (lg == null) lg = new Rec();
        Rec type = find(callTypes, "ServiceCallTypeId", c.s("ServiceCallTypeId"));
        if (type == null) type = new Rec();
        Rec taker = emp(c.s("CallTakenByEmpId"));
        if (taker == null) taker = new Rec();
        Rec machine = c.s("MachineNo").isEmpty() ? null : find(machines, "SrNo", c.s("MachineNo"));
        boolean located = machine != null && !machine.s("Lat").isEmpty();
        Rec open = openVisitOfCall(c.s("ServiceCallId"));
        List<Rec> closed = closedVisits(c.s("ServiceCallId"));
        String subStatus = closed.isEmpty() ? c.s("SubStatus")
                : name(subStatuses, "TextListId", closed.get(closed.size() - 1).s("SubCallStatusTextListId"), "Text");
        Date dt = parse(c.s("Dt"));
        int sortPriority = PRIORITIES.length + 1;
        for (int i = 0; i < PRIORITIES.length; i++) if (PRIORITIES[i].equalsIgnoreCase(c.s("Priority"))) sortPriority = i + 1;
        return new Rec().with("ServiceCallId", c.s("ServiceCallId")).with("No", c.s("No")).with("Dt", c.s("Dt"))
                .with("LgrId", c.s("LgrId")).with("LgrName", lg.s("Name")).with("Customer Code", lg.s("Code"))
                .with("CustomerType", lg.s("CustomerType")).with("CustomerTypeId", lg.s("CustomerTypeId"))
                .with("Address", lg.s("Address")).with("CustomerContactPerson", lg.s("ContactPerson"))
                .with("CustomerContactPersonMobileNo", lg.s("ContactNo"))
                .with("Complaint", c.s("Complaint")).with("Remarks", c.s("Remarks"))
                .with("RemarksReson", c.s("RemarksReson")).with("ApprovalRemark", c.s("ApprovalRemark"))
                .with("MainStatus", statusText(c)).with("SubStatus", subStatus)
                .with("ChildSubCallStatusId", c.s("MainStatusId"))
                .with("VisitLnId", open == null ? "" : open.s("VisitLnId"))
                .with("IsStarted", open == null ? "False" : "True")
                .with("IsVisited", closed.isEmpty() ? "" : "Visited")
                .with("CallTakenByEmpName", taker.s("FullName")).with("CallTakenByEmpMoNo", taker.s("MobileNo"))
                .with("DivTextListId", c.s("DivTextListId")).with("Priority", c.s("Priority"))
                .with("SortPriority", sortPriority)
                .with("Lat", located ? machine.s("Lat") : c.s("Lat"))
                .with("Long", located ? machine.s("Long") : c.s("Long"))
                .with("CallType", type.s("CallType")).with("SortCallType", type.s("SortCallType"))
                .with("ServiceCallTypeId", c.s("ServiceCallTypeId"))
                .with("Model", name(items, "ItmId", c.s("ModelId"), "Name")).with("ModelId", c.s("ModelId"))
                .with("MachineNo", c.s("MachineNo")).with("IsChargeble", c.is("IsChargeble", "True") ? "True" : "False")
                .with("ScheduledCall", c.is("ScheduledCall", "True") ? "True" : "False")
                .with("NextConfirmVisitOnDt", c.s("NextConfirmVisitOnDt")).with("NextConfirmVisitOnTm", c.s("NextConfirmVisitOnTm"))
                .with("CallReminderToMeOnDt", c.s("CallReminderToMeOnDt")).with("CallReminderToMeOnTm", c.s("CallReminderToMeOnTm"))
                .with("BeforeDay", "0").with("AfterDay", "0")
                .with("DateCompare", dt != null && !day(dt).after(day(new Date())) ? "1" : "0")
                .with("AssignLocation", located ? "False" : "True")
                .with("PendingAssign", c.is("PendingAssign", "True") ? "True" : "False");
    }

    // ---- dates ----

    private static final String[] DATE_FORMS = {
            "dd-MMM-yyyy HH:mm:ss", "dd-MMM-yyyy hh:mm:ss a", "dd-MMM-yyyy hh:mm a", "dd-MMM-yyyy HH:mm", "dd-MMM-yyyy",
            "dd-MM-yyyy hh:mm:ss a", "dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy HH:mm", "dd-MM-yyyy",
            "MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy", "dd/MMM/yyyy",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
    private static final String[] TIME_FORMS = {"hh:mm:ss a", "hh:mm a", "HH:mm:ss", "HH:mm"};

    public static String fmt(Date d) {
        return fmt(d, DT);
    }

    public static String fmt(Date d, String pattern) {
        return d == null ? "" : new SimpleDateFormat(pattern, Locale.ENGLISH).format(d);
    }

    /** A date or date-time in any of the forms the app sends or keeps; null when none fits. */
    public static Date parse(String s) {
        return parseWith(s, DATE_FORMS);
    }

    private static Date parseWith(String s, String[] forms) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim().replaceAll("\\s+", " ");
        for (String f : forms) {
            SimpleDateFormat p = new SimpleDateFormat(f, Locale.ENGLISH);
            p.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = p.parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) return d;
        }
        return null;
    }

    /** The day of {@code date} at the time of day of {@code time} (a time or a full date-time). */
    public static Date at(String date, String time) {
        Date d = parse(date);
        if (d == null) return null;
        Date t = parseWith(time, TIME_FORMS);
        if (t == null) t = parse(time);
        Calendar day = Calendar.getInstance(), tc = Calendar.getInstance();
        day.setTime(d);
        if (t != null) {
            tc.setTime(t);
            day.set(Calendar.HOUR_OF_DAY, tc.get(Calendar.HOUR_OF_DAY));
            day.set(Calendar.MINUTE, tc.get(Calendar.MINUTE));
            day.set(Calendar.SECOND, tc.get(Calendar.SECOND));
        }
        return day.getTime();
    }

    public static Date day(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Whether the date text falls, by day, in [from, to]; an unreadable bound does not limit. */
    public static boolean inRange(String date, String from, String to) {
        Date d = parse(date);
        if (d == null) return false;
        Date f = parse(from), t = parse(to);
        return (f == null || !day(d).before(day(f))) && (t == null || !day(d).after(day(t)));
    }

    public static int months(Date from, Date to) {
        Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
        a.setTime(from);
        b.setTime(to);
        return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
    }

    public static Date plusMonths(Date d, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    public static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A quantity or amount in the server's own form, e.g. "12.00000". */
    public static String amount(double v) {
        return String.format(Locale.ENGLISH, "%.5f", v);
    }
}
