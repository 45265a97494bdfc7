/*
 * Answers list, list-definition and search queries from an in-memory JSON data object, with no
 * state of its own, so every call reads `data` fresh. A raw query string is first split by `parse`
 * into a map, and `first` reads single values from it with fallbacks. `items` and `search` both
 * start from `entries`. For people, `entries` keeps only those sharing a container with the asking
 * user. `items` then keeps entries matching the search text and every `filter.` value, sorts
 * featured entries first, then by the chosen key and then by name, and returns one page. `search`
 * adds matching sessions, shaped by the given `SessionView`, after the people.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend replacement's native lists, computed from the data: "attendees" are the users, any other list type the
 * "things" of that type_id. Entries are searched in their name and fields, narrowed by "filter.<field>" values,
 * sorted (featured entries first) and cut into pages.
 */
final class ListQueries {
    private ListQueries() {
    }

    /** GET list_items?type_id=&page=&page_size=&search=&sort_by=&sort_direction=&filter.<field>=... */
    static JSONObject items(JSONObject data, Map<String, List<String>> query, JSONObject user, String address) throws JSONException {
        String search = first(query, "search", "").toLowerCase();
        String sortBy = first(query, "sort_by", "name");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : entries(data, first(query, "type_id", ""), user, address)) {
            if (matches(item, search) && filtered(item, query)) found.add(item);
        }
        Comparator<JSONObject> order = Comparator.comparing(item -> sortValue(item, sortBy));
        if ("desc".equals(first(query, "sort_direction", "asc"))) order = order.reversed();
        found.sort(Comparator.<JSONObject, Boolean>comparing(item -> !item.optBoolean("featured"))
                .thenComparing(order).thenComparing(item -> item.optString("name")));
        int size = Integer.parseInt(first(query, "page_size", "20"));
        int from = Math.min(found.size(), (Integer.parseInt(first(query, "page", "1")) - 1) * size);
        return new JSONObject().put("items", new JSONArray(found.subList(from, Math.min(found.size(), from + size))));
    }

    /** GET lists/<id>: the list's sorts, and its filter columns with the values its entries have. */
    static JSONObject definition(JSONObject data, String id, JSONObject user) throws JSONException {
        JSONObject list = null;
        JSONArray lists = data.getJSONArray("lists");
        for (int i = 0; i < lists.length(); i++) {
            if (String.valueOf(lists.getJSONObject(i).get("id")).equals(id)) list = lists.getJSONObject(i);
        }
        if (list == null) return null;
        JSONArray filters = new JSONArray();
        JSONArray columns = list.getJSONArray("filters");
        for (int i = 0; i < columns.length(); i++) {
            JSONObject column = columns.getJSONObject(i);
            TreeSet<String> values = new TreeSet<>();
            for (JSONObject item : entries(data, list.getString("type_id"), user, "")) {
                String value = item.getJSONObject("fields").optString(column.getString("key"));
                if (!value.isEmpty()) values.add(value);
            }
            filters.put(new JSONObject(column.toString()).put("values", new JSONArray(values)));
        }
        return new JSONObject().put("filters", filters).put("sorts", list.getJSONArray("sorts"));
    }

    /**
     * The entries of a list type as list items; people only when they share an event with the user asking (id, name, kind,
     * subtitle, picture_url under the backend's address, url, featured, fields, groups).
     */
    static List<JSONObject> entries(JSONObject data, String type, JSONObject user, String address) throws JSONException {
        boolean people = "attendees".equals(type);
        JSONArray all = data.optJSONArray(people ? "users" : "things");
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject entry = all.getJSONObject(i);
            if (!people && !type.equals(entry.optString("type_id"))) continue;
            if (people && user != null && !shareAnEvent(entry, user)) continue;
            items.add(new JSONObject().put("id", entry.get("id")).put("name", entry.optString("name"))
                    .put("kind", people ? "user" : entry.optString("kind", "thing"))
                    .put("subtitle", entry.opt("subtitle")).put("picture_url", picture(entry, address))
                    .put("url", entry.opt("url")).put("featured", entry.optBoolean("featured"))
                    .put("fields", entry.optJSONObject("fields") == null ? new JSONObject() : entry.getJSONObject("fields"))
                    .put("groups", entry.optJSONObject("groups") == null ? new JSONObject() : entry.getJSONObject("groups")));
        }
        return items;
    }

    /** The picture that the data names (a file of stubs/files), under the backend's address, or null. */
    static String picture(JSONObject entry, String address) {
        return entry.has("picture_url") ? address + entry.optString("picture_url") : null;
    }

    private static boolean shareAnEvent(JSONObject person, JSONObject user) throws JSONException {
        JSONArray theirs = person.optJSONArray("containers");
        JSONArray mine = user.optJSONArray("containers");
        for (int i = 0; theirs != null && mine != null && i < theirs.length(); i++) {
            for (int j = 0; j < mine.length(); j++) {
                if (theirs.getLong(i) == mine.getLong(j)) return true;
            }
        }
        return false;
    }

    /** True when the text is empty or in the item's name or one of its fields. */
    static boolean matches(JSONObject item, String text) throws JSONException {
        if (item.getString("name").toLowerCase().contains(text)) return true;
        JSONObject fields = item.getJSONObject("fields");
        for (java.util.Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            if (fields.getString(keys.next()).toLowerCase().contains(text)) return true;
        }
        return false;
    }

    private static boolean filtered(JSONObject item, Map<String, List<String>> query) throws JSONException {
        for (Map.Entry<String, List<String>> filter : query.entrySet()) {
            if (filter.getKey().startsWith("filter.")
                    && !filter.getValue().contains(item.getJSONObject("fields").optString(filter.getKey().substring(7)))) {
                return false;
            }
        }
        return true;
    }

    private static String sortValue(JSONObject item, String key) {
        return "name".equals(key) ? item.optString("name") : item.optJSONObject("fields").optString(key);
    }

    /** GET search?q=: the people whose name or fields hold q, then the sessions whose name, place, track or people do. */
    static JSONArray search(JSONObject data, Map<String, List<String>> query, JSONObject user, String address, SessionView sessions)
            throws JSONException {
        String text = first(query, "q", "").toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject person : entries(data, "attendees", user, address)) {
            if (!text.isEmpty() && matches(person, text)) {
                JSONObject fields = person.getJSONObject("fields");
                found.add(person.put("type", "user").put("pictureUrl", person.opt("picture_url"))
                        .put("companyName", fields.opt("company")).put("location", fields.opt("country")));
            }
        }
        JSONArray stored = data.optJSONArray("sessions");
        for (int i = 0; stored != null && i < stored.length(); i++) {
            JSONObject session = stored.getJSONObject(i);
            StringBuilder words = new StringBuilder(session.optString("name") + " " + session.optString("sessionLocation")
                    + " " + session.optString("sessionTrackName"));
            JSONArray roles = session.optJSONArray("roles");
            for (int r = 0; roles != null && r < roles.length(); r++) {
                JSONArray people = roles.getJSONObject(r).optJSONArray("things");
                for (int k = 0; people != null && k < people.length(); k++) words.append(' ').append(people.getJSONObject(k).optString("name"));
            }
            if (!text.isEmpty() && words.toString().toLowerCase().contains(text)) found.add(sessions.of(session).put("type", "session"));
        }
        int size = Integer.parseInt(first(query, "page_size", "20"));
        int from = Math.min(found.size(), (Integer.parseInt(first(query, "page", "1")) - 1) * size);
        return new JSONArray(found.subList(from, Math.min(found.size(), from + size)));
    }

    /** The backend's answer for a stored session. */
    interface SessionView {
        JSONObject of(JSONObject stored) throws JSONException;
    }

    /** The query's parameters by name, each with its values in order. */
    static Map<String, List<String>> parse(String rawQuery) {
        Map<String, List<String>> query = new java.util.HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.computeIfAbsent(decode(parts[0]), key -> new ArrayList<>()).add(parts.length > 1 ? decode(parts[1]) : "");
        }
        return query;
    }

    private static String decode(String text) {
        return java.net.URLDecoder.decode(text, java.nio.charset.StandardCharsets.UTF_8);
    }

    static String first(Map<String, List<String>> query, String key, String fallback) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }
}
