/*
 * Part of the stand-in for audio's backend: the filter language of the `q` and `search` parameters, as the
 * app builds it (enums/SearchQuery.kt), and the Spring-style pages every list endpoint answers with.
 *
 * Terms are separated by ',' or ';': "field:value" (equals), "field>n" (greater than), "fieldLIKE=text"
 * (contains, case-insensitive), "fieldLIST=a;b" and "fieldLISTSTR=a;b" (one of the values; a bare value
 * after a LIST term adds to its values), "field-" / "field+" (sort descending / ascending, in order).
 * "DS" in a field steps into a nested object or array ("movieGenresDSgenreId" is movieGenres[].genreId).
 * A bare word that is neither (such as SearchQuery.StreamNow's "Movie") filters nothing.
 */
package stubserver.audio;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Query {
    private static final Pattern TERM = Pattern.compile("(\\w+?)(LISTSTR=|LIST=|LIKE=|:|>)(.*)");
    private static final Pattern SORT = Pattern.compile("(\\w+)([+-])");

    private static final class Term {
        final String[] path;
        final String op;
        final List<String> values = new ArrayList<>();

        Term(String field, String op, String value) {
            this.path = field.split("DS");
            this.op = op;
            values.add(value);
        }
    }

    private final List<Term> terms = new ArrayList<>();
    private final List<String[]> sorts = new ArrayList<>();

    Query(String q) {
        Term last = null;
        for (String piece : (q == null ? "" : q).split("[,;]")) {
            piece = piece.trim();
            Matcher t = TERM.matcher(piece), s = SORT.matcher(piece);
            if (t.matches()) {
                terms.add(last = new Term(t.group(1), t.group(2), t.group(3).trim()));
            } else if (s.matches()) {
                sorts.add(new String[]{s.group(1), s.group(2)});
            } else if (!piece.isEmpty() && last != null && last.op.startsWith("LIST")) {
                last.values.add(piece);
            }
        }
    }

    /** Adds a Spring "sort=field,asc|desc" parameter after the query's own sort keys. */
    Query sortedBy(String springSort) {
        if (springSort != null && !springSort.isBlank()) {
            String[] parts = springSort.split(",");
            sorts.add(new String[]{parts[0].trim(), parts.length > 1 && parts[1].trim().equalsIgnoreCase("desc") ? "-" : "+"});
        }
        return this;
    }

    /** The objects that pass every term, in the order of the sort keys (ties keep their order, newest first for a descending key). */
    List<JsonObject> apply(List<JsonObject> all) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) if (terms.stream().allMatch(t -> matches(t, o))) out.add(o);
        if (sorts.isEmpty()) return out;
        List<JsonObject> base = new ArrayList<>(out);
        boolean newestFirst = sorts.get(0)[1].equals("-");
        Comparator<JsonObject> order = (a, b) -> {
            for (String[] s : sorts) {
                int c = compare(first(a, s[0]), first(b, s[0]));
                if (c != 0) return s[1].equals("-") ? -c : c;
            }
            int c = Integer.compare(base.indexOf(a), base.indexOf(b));
            return newestFirst ? -c : c;
        };
        out.sort(order);
        return out;
    }

    private static boolean matches(Term t, JsonObject o) {
        List<String> leaves = new ArrayList<>();
        collect(o, t.path, 0, leaves);
        String v = t.values.get(0);
        for (String leaf : leaves) {
            switch (t.op) {
                case ":":
                    if (leaf.equalsIgnoreCase(v)) return true;
                    break;
                case ">":
                    Double n = number(leaf), m = number(v);
                    if (n != null && m != null && n > m) return true;
                    break;
                case "LIKE=":
                    if (leaf.toLowerCase().contains(v.replace("%", "").toLowerCase())) return true;
                    break;
                default:
                    for (String value : t.values) if (leaf.equalsIgnoreCase(value.trim())) return true;
            }
        }
        return false;
    }

    private static void collect(JsonElement e, String[] path, int i, List<String> into) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) collect(item, path, i, into);
        } else if (i == path.length) {
            if (e.isJsonPrimitive()) into.add(e.getAsString());
        } else if (e.isJsonObject()) {
            collect(e.getAsJsonObject().get(path[i]), path, i + 1, into);
        }
    }

    private static String first(JsonObject o, String field) {
        List<String> leaves = new ArrayList<>();
        collect(o, field.split("DS"), 0, leaves);
        return leaves.isEmpty() ? null : leaves.get(0);
    }

    /** Numbers as numbers, "dd-MM-yyyy HH:mm:ss" dates as dates, the rest as text; missing values last. */
    private static int compare(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
        Double x = number(a), y = number(b);
        if (x != null && y != null) return Double.compare(x, y);
        LocalDateTime d = AudioStore.parseTime(a), e = AudioStore.parseTime(b);
        if (d != null && e != null) return d.compareTo(e);
        return a.compareToIgnoreCase(b);
    }

    private static Double number(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * One page of a list, Spring-style: the request's "page"/"size" or "pageNumber"/"pageSize" (0-based;
     * "unpaged=true" gives all), answered as {content, totalElements, totalPages, number, size,
     * numberOfElements, first, last, empty}.
     */
    static Map<String, Object> page(List<?> all, StubServer.Request r) {
        boolean unpaged = "true".equals(r.param("unpaged"));
        int size = unpaged ? Math.max(all.size(), 1) : Math.max(1, integer(r, 20, "size", "pageSize"));
        int number = unpaged ? 0 : Math.max(0, integer(r, 0, "page", "pageNumber"));
        int from = (int) Math.min((long) number * size, all.size()), to = Math.min(from + size, all.size());
        int totalPages = (all.size() + size - 1) / size;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("content", new ArrayList<>(all.subList(from, to)));
        page.put("totalElements", all.size());
        page.put("totalPages", totalPages);
        page.put("number", number);
        page.put("size", size);
        page.put("numberOfElements", to - from);
        page.put("first", number == 0);
        page.put("last", number >= totalPages - 1);
        page.put("empty", to == from);
        return page;
    }

    private static int integer(StubServer.Request r, int fallback, String... names) {
        for (String name : names) {
            String v = r.param(name);
            if (v != null && !v.isBlank()) return Integer.parseInt(v.trim());
        }
        return fallback;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
