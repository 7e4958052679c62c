// Stand-in for the app's backend server (form posts to /admin/api/<name>, images under /admin/uploads/), written from the app's callers.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStub {
    static final Map<String, List<Map<String, String>>> db = new HashMap<>();
    static final String UD = "id role name email mobile gender profile_image status banned_users company_name company_category company_address company_status company_time company_close card_status parking_facility_staus air_conditions_status mobile_verify_status feature_salon latitude longitude";
    static final String PK = "package_id user_id package_name package_image price status category description package_for latitude longitude";
    static final String SK = "service_id user_id service_name price service_image status category description service_time latitude longitude";
    static final String BK = "id booking_id user_id customer_id slot_id service_id package_id type date status work_status email role name mobile gender profile_image company_name company_category feature_salon company_address company_status card_status air_conditions_status parking_facility_staus company_time company_close longitude latitude rating time to_time number_of_booking service_name service_price package_name package_price package_for";
    static final String OPEN = " login forgot VendorRegister getPackageCategory getCustomerBookingDetails readNotification ";
    static final String API = OPEN + "logout updateProfileVendor getPackage addPackage deletePackage getService addService deleteService getVendorDetails getVendorAllBookings updateStatus updateStatusVendor getDateSlot addSlot deleteSlot notifications notification getAllReviews sendFeedback ";
    static byte[] png;

    public static void main(String[] a) throws Exception {
        load(a[2]);
        png = png();
        char[] pw = a[1].toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(KeyStore.getInstance(new File(a[0]), pw), pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        int port = a.length > 3 ? Integer.parseInt(a[3]) : 443;
        String host = a.length > 4 ? a[4] : "127.0.0.1";
        HttpsServer s = HttpsServer.create(new InetSocketAddress(host, port), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", BackendStub::handle);
        s.start();
        System.out.println("backend stand-in listening on " + host + ":" + port);
    }

    static void load(String f) throws Exception {
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        List<Map<String, String>> t = null;
        String[] h = null;
        for (String l : Files.readAllLines(Paths.get(f))) {
            if (l.isBlank() || l.startsWith("#")) continue;
            if (l.startsWith("[")) {
                db.put(l.substring(1, l.length() - 1), t = new ArrayList<>());
                h = null;
                continue;
            }
            String[] v = l.split("\\|", -1);
            if (h == null) { h = v; continue; }
            Map<String, String> r = new LinkedHashMap<>();
            for (int i = 0; i < h.length; i++) r.put(h[i], v[i].equals("today") ? today : v[i]);
            t.add(r);
        }
    }

    static void handle(HttpExchange x) {
        try {
            String path = x.getRequestURI().getPath(), type = "application/json; charset=UTF-8";
            Map<String, String> p = new LinkedHashMap<>();
            for (String kv : new String(x.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] e = kv.split("=", 2);
                if (!kv.isEmpty()) p.put(URLDecoder.decode(e[0], UTF_8), e.length > 1 ? URLDecoder.decode(e[1], UTF_8) : "");
            }
            System.out.println(x.getRequestMethod() + " " + x.getRequestHeaders().getFirst("Host") + path + " " + p.toString().replaceAll("password=[^,}]*", "password=***"));
            String name = path.substring(path.lastIndexOf('/') + 1), r = null;
            byte[] out = null;
            if (path.startsWith("/admin/uploads/") && !name.isEmpty() && db.values().stream().flatMap(List::stream)
                    .anyMatch(m -> m.entrySet().stream().anyMatch(e -> e.getKey().endsWith("image") && e.getValue().equals(name)))) {
                out = png;
                type = "image/png";
            } else if (path.startsWith("/admin/api/")) {
                r = api(name, p);
            }
            if (out == null) out = (r != null ? r : res(true, "Not found", "")).getBytes(UTF_8);
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(r != null || type.startsWith("image") ? 200 : 404, out.length);
            x.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.close();
    }

    static String api(String n, Map<String, String> p) {
        if (!API.contains(" " + n + " ")) return null;
        Map<String, String> me = find("users", "id", p.containsKey("vendor_id") ? p.get("vendor_id") : p.get("user_id"));
        if (me == null && !OPEN.contains(" " + n + " ")) return res(true, "User not found", "");
        String id = me == null ? "" : me.get("id");
        switch (n) {
            case "login": {
                Map<String, String> u = find("users", "email", p.get("email"));
                if (u == null || !u.get("password").equals(p.get("password"))) return res(true, "Invalid email or password", "");
                u.put("token", "tok" + u.get("id") + Long.toHexString(System.nanoTime()));
                return res(false, "Login successful", ",\"token\":" + q(u.get("token")) + ",\"user_detail\":" + obj(u, UD));
            }
            case "forgot":
                return find("users", "email", p.get("email")) == null ? res(true, "Email not registered", "")
                        : res(false, "Password reset link sent to " + p.get("email"), "");
            case "logout":
                me.put("token", "");
                return res(false, "Logout successfully", "");
            case "VendorRegister": {
                if (find("users", "email", p.get("email")) != null) return res(true, "Email already registered", "");
                Map<String, String> u = new LinkedHashMap<>();
                for (String k : UD.split(" ")) u.put(k, "");
                u.putAll(Map.of("id", next("users", "id"), "role", "2", "status", "1", "banned_users", "0", "company_status", "1",
                        "card_status", "0", "parking_facility_staus", "0", "air_conditions_status", "0", "mobile_verify_status", "0", "feature_salon", "0"));
                for (String k : "name email mobile password company_name company_category role".split(" ")) if (p.containsKey(k)) u.put(k, p.get(k));
                t("users").add(u);
                return res(false, "Registered successfully", "");
            }
            case "updateProfileVendor":
                if (p.containsKey("name")) me.put("name", p.get("name"));
                return res(false, "Profile updated successfully", ",\"user_detail\":" + obj(me, UD));
            case "getPackageCategory":
                return res(false, "Package categories", ",\"data\":" + arr(t("categories"), "id package_category status"));
            case "getPackage":
                return res(false, "Packages", ",\"data\":" + arr(mine("packages", id, me), PK));
            case "getService":
                return res(false, "Services", ",\"data\":" + arr(mine("services", id, me), SK));
            case "addPackage":
                return save("packages", "package", id, p, "package_name price description category status package_for");
            case "addService":
                return save("services", "service", id, p, "service_name price category status description service_time");
            case "deletePackage":
                return delete("packages", "package_id", "Package", id, p);
            case "deleteService":
                return delete("services", "service_id", "Service", id, p);
            case "deleteSlot":
                return delete("slots", "slot_id", "Slot", id, p);
            case "getVendorDetails":
                return res(false, "Vendor details", ",\"user_detail\":" + obj(me, UD) + ",\"slides\":" + pics(id, "slide", "slide_id slide_image status vendor_id")
                        + ",\"stylish\":" + pics(id, "stylish", "id image status vendor_id") + ",\"portfolio\":" + pics(id, "portfolio", "id image status vendor_id")
                        + ",\"interiors\":" + pics(id, "interior", "id image status vendor_id") + ",\"services\":" + arr(mine("services", id, me), SK));
            case "getVendorAllBookings": {
                boolean history = "history".equals(p.get("type"));
                Set<String> seen = new HashSet<>();
                return res(false, "Bookings", ",\"data\":" + arr(where("bookings", "user_id", id).stream()
                        .filter(b -> b.get("status").matches("[23]") == history && seen.add(b.get("booking_id")))
                        .map(BackendStub::booking).collect(Collectors.toList()), BK));
            }
            case "getCustomerBookingDetails": {
                List<Map<String, String>> l = where("bookings", "booking_id", p.get("booking_id")).stream()
                        .filter(b -> b.get("customer_id").equals(p.get("customer_id"))).map(BackendStub::booking).collect(Collectors.toList());
                return l.isEmpty() ? res(true, "Booking not found", "") : res(false, "Booking details", ",\"data\":" + arr(l, BK));
            }
            case "updateStatus":
            case "updateStatusVendor": {
                String key = n.equals("updateStatus") ? "status" : "work_status";
                List<Map<String, String>> l = where("bookings", "booking_id", p.get("booking_id")).stream()
                        .filter(b -> b.get("user_id").equals(id)).collect(Collectors.toList());
                if (l.isEmpty()) return res(true, "Booking not found", "");
                if (!p.containsKey(key)) return res(true, "Missing " + key, "");
                for (Map<String, String> b : l) b.put(key, p.get(key));
                return res(false, key.equals("work_status") ? "Service started"
                        : Map.of("1", "Booking accepted", "2", "Booking completed", "3", "Booking cancelled").getOrDefault(p.get(key), "Status updated"), "");
            }
            case "getDateSlot":
                return res(false, "Slots", ",\"data\":" + arr(where("slots", "user_id", id).stream()
                        .filter(s -> s.get("date").equals(p.getOrDefault("date", "").trim())).map(BackendStub::slot).collect(Collectors.toList()),
                        "slot_id user_id date time to_time number_of_booking status"));
            case "addSlot": {
                Map<String, String> s = new LinkedHashMap<>();
                s.put("slot_id", next("slots", "slot_id"));
                s.put("user_id", id);
                for (String k : "date time to_time status members".split(" ")) s.put(k, p.getOrDefault(k, "").trim());
                t("slots").add(s);
                return res(false, "Slot added successfully", "");
            }
            case "notifications":
            case "notification": {
                List<Map<String, String>> l = where("notifications", "user_id", id);
                return res(false, "Notifications", ",\"NumberOfNotifications\":" + l.stream().filter(m -> m.get("status").equals("0")).count()
                        + ",\"data\":" + arr(l, "notification_id notification_title notification date status"));
            }
            case "readNotification": {
                Map<String, String> m = find("notifications", "notification_id", p.get("notification_id"));
                if (m == null) return res(true, "Notification not found", "");
                m.put("status", p.getOrDefault("status", "1"));
                return res(false, "Notification read", "");
            }
            case "getAllReviews":
                return res(false, "Reviews", ",\"data\":" + arr(where("reviews", "user_id", id).stream()
                        .map(r -> join(pick(find("users", "id", r.get("customer_id")), "name email mobile profile_image"), r)).collect(Collectors.toList()),
                        "review_id user_id customer_id rating message date status name email mobile profile_image"));
            case "sendFeedback": {
                Map<String, String> f = new LinkedHashMap<>(p);
                f.put("feedback_id", next("feedback", "feedback_id"));
                t("feedback").add(f);
                return res(false, "Thank you for your feedback", "");
            }
            default:
                return null;
        }
    }

    static String save(String table, String kind, String uid, Map<String, String> p, String fields) {
        String key = kind + "_id", pid = p.getOrDefault(key, "");
        Map<String, String> m = pid.isEmpty() ? null : own(table, key, pid, uid);
        if (!pid.isEmpty() && m == null) return res(true, cap(kind) + " not found", "");
        if (m == null) {
            m = new LinkedHashMap<>();
            m.put(key, next(table, key));
            m.put("user_id", uid);
            m.put(kind + "_image", "");
            if (kind.equals("package")) m.put("package_for", "Unisex");
            else m.put("service_time", "");
            t(table).add(m);
        }
        for (String k : fields.split(" ")) if (p.containsKey(k)) m.put(k, p.get(k));
        String img = p.getOrDefault(kind + "_image", "");
        if (!img.isEmpty()) m.put(kind + "_image", img.matches("[\\w.-]{1,80}") ? img : kind + m.get(key) + ".png");
        return res(false, cap(kind) + (pid.isEmpty() ? " added successfully" : " updated successfully"), "");
    }

    static String delete(String table, String key, String what, String uid, Map<String, String> p) {
        Map<String, String> m = own(table, key, p.get(key), uid);
        if (m == null) return res(true, what + " not found", "");
        t(table).remove(m);
        return res(false, what + " deleted successfully", "");
    }

    static Map<String, String> booking(Map<String, String> b) {
        Map<String, String> r = join(find("users", "id", b.get("user_id")), pick(find("users", "id", b.get("customer_id")), "email role name mobile gender profile_image"), b);
        Map<String, String> s = pick(find("services", "service_id", b.get("service_id")), "service_name price"), k = pick(find("packages", "package_id", b.get("package_id")), "package_name price package_for");
        r.putAll(Map.of("service_name", s.get("service_name"), "service_price", s.get("price"), "package_name", k.get("package_name"),
                "package_price", k.get("price"), "package_for", k.get("package_for"), "number_of_booking", count(b.get("slot_id"))));
        return r;
    }

    static Map<String, String> slot(Map<String, String> s) {
        return join(s, Map.of("number_of_booking", count(s.get("slot_id"))));
    }

    static String count(String slotId) {
        return "" + t("bookings").stream().map(b -> b.get("booking_id") + "|" + b.get("slot_id")).distinct().filter(v -> v.endsWith("|" + slotId)).count();
    }

    static String pics(String vid, String kind, String keys) {
        return arr(where("pictures", "vendor_id", vid).stream().filter(m -> m.get("kind").equals(kind))
                .map(m -> join(m, Map.of("slide_id", m.get("id"), "slide_image", m.get("image")))).collect(Collectors.toList()), keys);
    }

    static List<Map<String, String>> mine(String table, String uid, Map<String, String> me) {
        return where(table, "user_id", uid).stream().map(m -> join(pick(me, "latitude longitude"), m)).collect(Collectors.toList());
    }

    static List<Map<String, String>> t(String n) {
        return db.computeIfAbsent(n, k -> new ArrayList<>());
    }

    static List<Map<String, String>> where(String table, String key, String v) {
        return t(table).stream().filter(m -> m.get(key).equals(v)).collect(Collectors.toList());
    }

    static Map<String, String> find(String table, String key, String v) {
        List<Map<String, String>> l = where(table, key, v);
        return l.isEmpty() ? null : l.get(0);
    }

    static Map<String, String> own(String table, String key, String v, String uid) {
        Map<String, String> m = find(table, key, v);
        return m != null && m.get("user_id").equals(uid) ? m : null;
    }

    static String next(String table, String key) {
        return "" + (t(table).stream().mapToInt(m -> Integer.parseInt(m.get(key))).max().orElse(0) + 1);
    }

    @SafeVarargs
    static Map<String, String> join(Map<String, String>... ms) {
        Map<String, String> r = new LinkedHashMap<>();
        for (Map<String, String> m : ms) if (m != null) r.putAll(m);
        return r;
    }

    static Map<String, String> pick(Map<String, String> m, String keys) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String k : keys.split(" ")) r.put(k, m == null ? "" : m.getOrDefault(k, ""));
        return r;
    }

    static String cap(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    static String res(boolean error, String message, String more) {
        return "{\"error\":" + error + ",\"message\":" + q(message) + more + "}";
    }

    static String arr(List<Map<String, String>> l, String keys) {
        return l.stream().map(m -> obj(m, keys)).collect(Collectors.joining(",", "[", "]"));
    }

    static String obj(Map<String, String> m, String keys) {
        return Arrays.stream(keys.split(" ")).map(k -> q(k) + ":" + q(m.getOrDefault(k, ""))).collect(Collectors.joining(",", "{", "}"));
    }

    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static byte[] png() throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream(), z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(new byte[]{0, (byte) 0xc0, (byte) 0x80, (byte) 0x80});
        }
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(o, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return o.toByteArray();
    }

    static void chunk(ByteArrayOutputStream o, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(UTF_8);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        o.write(ByteBuffer.allocate(4).putInt(data.length).array());
        o.write(t);
        o.write(data);
        o.write(ByteBuffer.allocate(4).putInt((int) c.getValue()).array());
    }
}
