/*
 * Answers the app's HTTP calls from a loopback HttpServer on a free port: handle takes the method
 * (an X-HTTP-Method-Override header wins), the first path segment as endpoint and the rest as id,
 * the query, the JSON body and the Bearer token, and answer picks a case by "METHOD endpoint".
 * Bookings, claimed passwords and skipped recommendations change the data object itself, and posts
 * go to an in-memory map, so a backend started from a fresh data() begins anew. Session and
 * meeting times are stored as minute offsets and sent as epoch seconds counted from the backend's
 * start.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the event backend, which cannot be had: a small HTTP server on loopback that
 * answers the endpoints the app calls. Every answer is computed from one data file (stubs/data.json:
 * the app info, translations, users and their events); what the app posts is kept in memory.
 * Requests carry "Authorization: Bearer <token>", the token of a user in the data.
 */
public final class EventBackend {
    private final JSONObject data;
    private final HttpServer server;
    private final Map<String, List<JSONObject>> posts = new HashMap<>();
    /** Session times in the data count from here (epoch seconds). */
    private final long startedAt = System.currentTimeMillis() / 1000;
    /** The query parameters of the request being answered. */
    private java.util.Map<String, List<String>> query;

    private EventBackend(JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The data file stubs/data.json, read from the project root or from a module below it. */
    public static JSONObject data() throws IOException, JSONException {
        File file = stubsFile("data.json");
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** A file of stubs/, from the project root or from a module below it. */
    private static File stubsFile(String name) {
        File file = new File("stubs/" + name);
        return file.exists() ? file : new File("../stubs/" + name);
    }

    /** Starts a backend that answers from the given data on a free loopback port. */
    public static EventBackend start(JSONObject data) throws IOException {
        return new EventBackend(data);
    }

    /** The address for the app's "API_URL" setting. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** The bodies posted to an endpoint, oldest first. */
    public synchronized List<JSONObject> posted(String endpoint) {
        return new ArrayList<>(posts.getOrDefault(endpoint, List.of()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (method == null) method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        query = ListQueries.parse(exchange.getRequestURI().getRawQuery());
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Answer answer;
        try {
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            JSONObject user = auth == null ? null : find("users", "token", auth.substring("Bearer ".length()));
            answer = answer(method, path[0], path.length > 1 ? path[1] : null, body, user);
        } catch (JSONException e) {
            answer = new Answer(400, JSONObject.quote(e.getMessage()));
        }
        byte[] bytes = answer.body;
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One endpoint a case: "METHOD endpoint", with the id that follows the endpoint's name, if any. */
    private synchronized Answer answer(String method, String endpoint, String id, JSONObject body, JSONObject user)
            throws JSONException {
        switch (method + " " + endpoint) {
            case "GET config":
                return ok(data.getJSONObject("app"));
            case "GET translations":
                return ok(data.getJSONObject("translations"));
            case "POST tracking":
                posts.computeIfAbsent(endpoint, key -> new ArrayList<>()).add(body);
                return new Answer(201, new JSONObject().put("tracked", posted(endpoint).size()).toString());
            case "GET list_items":
                return ok(ListQueries.items(data, query, user, url()));
            case "GET search":
                return new Answer(200, ListQueries.search(data, query, user, url(), stored -> session(stored, user)).toString());
            case "GET lists":
                JSONObject list = ListQueries.definition(data, id, user);
                return list == null ? error(404, "no list " + id) : ok(list);
            case "GET user":
                return user == null ? error(401, "unknown token") : ok(withoutSecrets(user));
            case "GET containers":
                if (user == null) return error(401, "unknown token");
                JSONArray containers = new JSONArray();
                JSONArray ids = user.getJSONArray("containers");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject container = find("containers", "id", ids.get(i));
                    if (container == null) return error(404, "no container " + ids.get(i));
                    containers.put(container);
                }
                return new Answer(200, containers.toString());
            case "GET feed":
                // The home feed of the given event, else of the user's first event.
                if (user == null) return error(401, "unknown token");
                JSONObject event = find("containers", "id", id != null ? id : user.getJSONArray("containers").get(0));
                if (event == null || !event.has("feed")) return error(404, "no feed for " + id);
                return ok(event.getJSONObject("feed"));
            case "GET tickets":
                if (user == null) return error(401, "unknown token");
                JSONArray tickets = new JSONArray();
                JSONArray all = data.getJSONArray("tickets");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject ticket = new JSONObject(all.getJSONObject(i).toString());
                    if (!ticket.remove("user_id").equals(user.get("id"))) continue;
                    if (ticket.has("pdf")) ticket.put("pdf_url", url() + "files/" + ticket.remove("pdf"));
                    tickets.put(ticket);
                }
                return new Answer(200, tickets.toString());
            case "GET session_scans":
                if (user == null) return error(401, "unknown token");
                JSONArray scans = new JSONArray();
                JSONArray allScans = data.getJSONArray("session_scans");
                for (int i = 0; i < allScans.length(); i++) {
                    JSONObject scan = new JSONObject(allScans.getJSONObject(i).toString());
                    if (scan.remove("user_id").equals(user.get("id"))) scans.put(scan);
                }
                return new Answer(200, scans.toString());
            case "GET files":
                // Only the files of stubs/files, by plain name.
                File file = id == null || !id.matches("\\w[\\w.-]*") ? null : stubsFile("files/" + id);
                if (file == null || !file.isFile()) return error(404, "no file " + id);
                try {
                    return new Answer(200, Files.readAllBytes(file.toPath()), id.endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
                } catch (IOException e) {
                    return error(500, e.getMessage());
                }
            case "POST login": {
                JSONObject account = find("users", "email", body.optString("email"));
                if (account == null || !body.optString("password").equals(account.optString("password", null))) {
                    return error(401, "wrong e-mail or password");
                }
                return ok(new JSONObject().put("token", account.getString("token")));
            }
            case "POST sso": {
                // Stand-in for the SSO sign-in service: the data's "sso_answer" decides for a known user.
                JSONObject account = find("users", "email", body.optString("email"));
                if (account == null || !"success".equals(data.optString("sso_answer"))) return error(401, "SSO sign-in failed");
                return ok(new JSONObject().put("token", account.getString("token")));
            }
            case "POST login-link": {
                // A login link, or with "retrieve" the badge ID, would be mailed; the request is kept.
                if (find("users", "email", body.optString("email")) == null) return error(404, "unknown e-mail");
                posts.computeIfAbsent(endpoint, key -> new ArrayList<>()).add(body);
                return ok(new JSONObject().put("sent", true));
            }
            case "POST badge": {
                // A badge whose user has no password yet can be claimed.
                JSONObject account = find("users", "badge_id", body.optString("badge_id"));
                if (account == null) return error(404, "unknown badge");
                if (account.has("password")) return error(409, "badge already claimed");
                return ok(new JSONObject().put("email", account.getString("email")).put("badge_token", badgeToken(account)));
            }
            case "POST password": {
                // Sets the password of the account that the badge token claims, whatever e-mail was typed.
                JSONObject account = null;
                for (JSONObject owner : entries("users")) {
                    if (owner.has("badge_id") && owner.has("email") && badgeToken(owner).equals(body.optString("badge_token"))) account = owner;
                }
                if (account == null || account.has("password")) {
                    return error(403, "no claim for this account");
                }
                account.put("password", body.getString("password"));
                return ok(new JSONObject().put("token", account.getString("token")));
            }
            case "GET ads":
                return new Answer(200, data.optJSONArray("ads") == null ? "[]" : data.getJSONArray("ads").toString());
            case "GET sessions":
                if (id != null) {
                    JSONObject session = find("sessions", "id", id);
                    return session == null ? error(404, "no session " + id) : ok(session(session, user));
                }
                // In start order, as the programme lists them.
                JSONArray sessions = new JSONArray();
                List<JSONObject> stored = entries("sessions");
                stored.sort(Comparator.comparingLong(each -> each.optLong("startOffsetMinutes")));
                for (JSONObject each : stored) sessions.put(session(each, user));
                return new Answer(200, sessions.toString());
            case "POST attendances":
                return attendance(true, body.optString("sessionId"), user);
            case "DELETE attendances":
                return attendance(false, id, user);
            case "POST ratings":
                if (user == null) return error(401, "unknown token");
                if (find("sessions", "id", body.optString("sessionId")) == null) return error(404, "no session");
                if (body.optInt("rating", -1) < 0 || body.getInt("rating") > 2) return error(400, "a rating is 0, 1 or 2");
                posts.computeIfAbsent(endpoint, key -> new ArrayList<>()).add(body.put("user", user.get("id")));
                return new Answer(201, body.toString());
            case "GET meetings":
            case "POST meetings":
            case "GET schedule":
            case "POST recommendations":
                return user == null ? error(401, "unknown token") : meetings(method + " " + endpoint, id, body, user);
            case "GET things":
                JSONObject thing = find("things", "id", id);
                if (thing == null) thing = person(find("users", "id", id));
                return thing == null ? error(404, "no thing " + id) : ok(thing(thing));
            default:
                return error(404, "no endpoint " + method + " " + endpoint);
        }
    }

    /**
     * A session as the user sees it: start and end in epoch seconds from the data's minutes relative to this
     * backend's start, the places left and whether the user attends it.
     */
    private JSONObject session(JSONObject stored, JSONObject user) throws JSONException {
        JSONObject session = new JSONObject(stored.toString());
        long start = startedAt + stored.getLong("startOffsetMinutes") * 60;
        session.put("dateStart", start).put("dateEnd", start + stored.getLong("durationMinutes") * 60);
        int placesLeft = stored.getInt("capacity") - stored.getJSONArray("attendees").length();
        session.put("placesLeft", placesLeft).put("participantsAvailable", placesLeft);
        session.put("isAttending", user != null && indexOf(stored.getJSONArray("attendees"), user.get("id")) >= 0);
        for (String key : new String[] {"startOffsetMinutes", "durationMinutes", "capacity", "attendees"}) session.remove(key);
        JSONObject sponsor = session.optJSONObject("sessionSpecialSponsor");
        if (sponsor != null && sponsor.has("pictureUrl")) sponsor.put("pictureUrl", url() + sponsor.getString("pictureUrl"));
        return session;
    }

    /** Books or leaves a session: a past session cannot be booked, nor a full one by a user who does not attend it. */
    private Answer attendance(boolean book, String sessionId, JSONObject user) throws JSONException {
        if (user == null) return error(401, "unknown token");
        JSONObject stored = find("sessions", "id", sessionId);
        if (stored == null) return error(404, "no session " + sessionId);
        JSONObject session = session(stored, user);
        JSONArray attendees = stored.getJSONArray("attendees");
        if (book && !session.getBoolean("isAttending")) {
            if (session.getLong("dateEnd") < System.currentTimeMillis() / 1000) return error(409, "the session is over");
            if (session.getInt("placesLeft") <= 0) return error(409, "no places left");
            attendees.put(user.get("id"));
        } else if (!book) {
            int index = indexOf(attendees, user.get("id"));
            if (index >= 0) attendees.remove(index);
        }
        return ok(session(stored, user));
    }

    private static int indexOf(JSONArray values, Object value) throws JSONException {
        for (int i = 0; values != null && i < values.length(); i++) if (String.valueOf(values.get(i)).equals(String.valueOf(value))) return i;
        return -1;
    }

    /**
     * The user's meetings ("meetings", each with its attendees and their answers), changes to one
     * ("POST meetings/<id>": accept, decline, reschedule to a new dateStart/dateEnd, or a rating), the
     * schedule (meetings, booked sessions, and recommended sessions that the user neither booked nor skipped)
     * and the answer to a recommendation ("POST recommendations/<session id>": book it, or skip it).
     * Meeting times are minutes relative to this backend's start, like the sessions'.
     */
    private Answer meetings(String call, String id, JSONObject body, JSONObject user) throws JSONException {
        long userId = user.getLong("id");
        JSONObject meeting = id == null ? null : find("meetings", "id", id);
        switch (call) {
            case "GET meetings":
                if (id != null) {
                    return meeting == null || attendee(meeting, userId) == null ? error(404, "no meeting " + id) : ok(meeting(meeting, userId));
                }
                JSONArray mine = new JSONArray();
                for (JSONObject each : entries("meetings")) if (attendee(each, userId) != null) mine.put(meeting(each, userId));
                return new Answer(200, mine.toString());
            case "POST meetings":
                if (meeting == null || attendee(meeting, userId) == null) return error(404, "no meeting " + id);
                String action = body.optString("action");
                if (body.has("rating")) {
                    String rating = body.getString("rating");
                    if (!rating.equals("good") && !rating.equals("bad") && !rating.equals("no_meeting")) return error(400, "bad rating " + rating);
                    if (meeting(meeting, userId).getLong("dateEnd") > System.currentTimeMillis() / 1000) return error(409, "meeting not over");
                    meeting.getJSONObject("ratings").put(String.valueOf(userId), rating);
                } else if (action.equals("accept") || action.equals("decline")) {
                    String status = action.equals("accept") ? "accepted" : "declined";
                    attendee(meeting, userId).put("status", status);
                    meeting.put("status", status);
                } else if (action.equals("reschedule")) {
                    meeting.put("startOffsetMinutes", (body.getLong("dateStart") - startedAt) / 60)
                            .put("durationMinutes", (body.getLong("dateEnd") - body.getLong("dateStart")) / 60);
                } else {
                    return error(400, "no action " + action);
                }
                return ok(meeting(meeting, userId));
            case "GET schedule":
                JSONArray schedule = new JSONArray();
                for (JSONObject each : entries("meetings")) {
                    if (attendee(each, userId) == null) continue;
                    JSONObject item = meeting(each, userId).put("id", String.valueOf(each.get("id"))).put("type", "meeting");
                    item.remove("attendees");
                    schedule.put(item);
                }
                for (JSONObject stored : entries("sessions")) {
                    JSONObject session = session(stored, user);
                    boolean recommended = session.optBoolean("recommended") && indexOf(user.optJSONArray("skipped"), stored.get("id")) < 0;
                    if (!session.getBoolean("isAttending") && !recommended) continue;
                    schedule.put(new JSONObject().put("id", session.get("id")).put("type", session.optString("type", "session"))
                            .put("title", session.opt("name")).put("location", session.opt("sessionLocation"))
                            .put("dateStart", session.get("dateStart")).put("dateEnd", session.get("dateEnd"))
                            .put("isAttending", session.get("isAttending")).put("recommended", !session.getBoolean("isAttending")));
                }
                return new Answer(200, schedule.toString());
            default: // POST recommendations
                if (find("sessions", "id", id) == null) return error(404, "no session " + id);
                if (body.optString("action").equals("add")) return attendance(true, id, user);
                if (!user.has("skipped")) user.put("skipped", new JSONArray());
                user.getJSONArray("skipped").put(id);
                return ok(new JSONObject().put("id", id));
        }
    }

    /** The meeting as the user sees it: its attendees with their names and answers, and the user's rating. */
    private JSONObject meeting(JSONObject meeting, long userId) throws JSONException {
        JSONObject copy = new JSONObject(meeting.toString());
        JSONArray attendees = new JSONArray();
        for (int i = 0; i < meeting.getJSONArray("attendees").length(); i++) {
            JSONObject attendee = meeting.getJSONArray("attendees").getJSONObject(i);
            JSONObject person = find("users", "id", attendee.get("userId"));
            attendees.put(new JSONObject().put("thingId", String.valueOf(attendee.get("userId")))
                    .put("name", person.getString("name"))
                    .put("headline", person.opt("headline")).put("pictureUrl", ListQueries.picture(person, url()))
                    .put("status", attendee.get("status")));
        }
        copy.remove("ratings");
        long start = startedAt + meeting.getLong("startOffsetMinutes") * 60;
        copy.put("dateStart", start).put("dateEnd", start + meeting.getLong("durationMinutes") * 60);
        copy.remove("startOffsetMinutes");
        copy.remove("durationMinutes");
        return copy.put("attendees", attendees).put("rating", meeting.getJSONObject("ratings").opt(String.valueOf(userId)));
    }

    private JSONObject attendee(JSONObject meeting, long userId) throws JSONException {
        JSONArray attendees = meeting.getJSONArray("attendees");
        for (int i = 0; i < attendees.length(); i++) {
            if (attendees.getJSONObject(i).getLong("userId") == userId) return attendees.getJSONObject(i);
        }
        return null;
    }

    /** A thing's profile with the people of its relationships and its sessions filled in from the data. */
    private JSONObject thing(JSONObject thing) throws JSONException {
        JSONObject copy = new JSONObject(thing.toString());
        JSONArray relationships = new JSONArray();
        for (JSONObject relationship : objects(thing.optJSONArray("relationships"))) {
            JSONArray relations = new JSONArray();
            JSONArray ids = relationship.getJSONArray("userIds");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject person = find("users", "id", ids.get(i));
                relations.put(new JSONObject().put("id", person.get("id")).put("name", person.getString("name"))
                        .put("headline", person.opt("headline")).put("pictureUrl", ListQueries.picture(person, url())));
            }
            relationships.put(new JSONObject().put("name", relationship.opt("name")).put("relations", relations));
        }
        JSONArray sessions = new JSONArray();
        JSONArray sessionIds = thing.optJSONArray("sessionIds");
        for (int i = 0; sessionIds != null && i < sessionIds.length(); i++) sessions.put(session(find("sessions", "id", sessionIds.get(i)), null));
        copy.remove("sessionIds");
        return copy.put("relationships", relationships).put("sessions", sessions);
    }

    /** A person as a thing: the public part of the user (name, headline, fields) and the sessions they have a role in. */
    private JSONObject person(JSONObject user) throws JSONException {
        if (user == null) return null;
        JSONObject person = new JSONObject().put("id", user.get("id")).put("name", user.get("name"))
                .put("headline", user.has("headline") ? user.get("headline") : user.opt("subtitle"));
        JSONObject given = user.optJSONObject("fields");
        JSONArray fields = new JSONArray();
        for (java.util.Iterator<String> keys = given == null ? null : given.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            fields.put(new JSONObject().put("label", Character.toUpperCase(key.charAt(0)) + key.substring(1)).put("value", given.get(key)));
        }
        JSONArray sessionIds = new JSONArray();
        for (JSONObject session : entries("sessions")) {
            for (JSONObject role : objects(session.optJSONArray("roles"))) {
                for (JSONObject thing : objects(role.getJSONArray("things"))) {
                    if (thing.get("id").equals(user.get("id")) && indexOf(sessionIds, session.get("id")) < 0) sessionIds.put(session.get("id"));
                }
            }
        }
        return person.put("fields", fields).put("sessionIds", sessionIds);
    }

    private List<JSONObject> entries(String list) throws JSONException {
        return objects(data.getJSONArray(list));
    }

    private static List<JSONObject> objects(JSONArray array) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) found.add(array.getJSONObject(i));
        return found;
    }

    /** The entry of a list in the data whose field has the given value, or null. */
    private JSONObject find(String list, String field, Object value) throws JSONException {
        JSONArray entries = data.getJSONArray(list);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (String.valueOf(entry.opt(field)).equals(String.valueOf(value))) return entry;
        }
        return null;
    }

    /** The token that claims a user's badge, computed from the badge ID and the e-mail. */
    private static String badgeToken(JSONObject user) throws JSONException {
        return "claim-" + Integer.toHexString((user.getString("badge_id") + "/" + user.getString("email")).hashCode());
    }

    private static JSONObject withoutSecrets(JSONObject user) throws JSONException {
        JSONObject copy = new JSONObject(user.toString());
        copy.remove("password");
        copy.remove("token");
        return copy;
    }

    private static Answer ok(JSONObject json) {
        return new Answer(200, json.toString());
    }

    private static Answer error(int code, String message) throws JSONException {
        return new Answer(code, new JSONObject().put("error", message).toString());
    }

    private static final class Answer {
        final int code;
        final byte[] body;
        final String type;

        Answer(int code, String body) {
            this(code, body.getBytes(StandardCharsets.UTF_8), "application/json");
        }

        Answer(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }
}
