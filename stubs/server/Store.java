/*
 * Data of the stand-in backend server (see StubServer): the seed file's collections, copied so
 * they can change, plus everything the app posts while the server runs (comments, likes,
 * collections, subscriptions, sign-in codes, tokens, profile changes ...). Nothing is written to
 * disk. All access happens under the server's lock (StubServer synchronizes on the store).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class Store {
    final JsonObject seed;
    /** Named collections: seed arrays (copied) and what the app added. */
    private final Map<String, List<JsonObject>> colls = new HashMap<>();
    /** Per-owner sets, e.g. "12|collect" -> news ids a user collected. */
    private final Map<String, Set<String>> sets = new HashMap<>();
    /** Sign-in codes by phone number. */
    final Map<String, String> codes = new HashMap<>();
    /** Issued tokens -> user id. */
    final Map<String, String> tokens = new HashMap<>();
    /** Counters such as "views|1001". */
    final Map<String, Long> counters = new HashMap<>();
    /** Objects kept in this server's storage by key, with their content types (and those of uploads). */
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> objectTypes = new HashMap<>();
    /** Multipart uploads in progress: upload id -> part number -> bytes. */
    final Map<String, java.util.TreeMap<Integer, byte[]>> uploads = new HashMap<>();
    /** Storage credentials issued: access key id -> security token. */
    final Map<String, String> stsKeys = new HashMap<>();
    /** Version of the data: the timestamp static .index files answer; moves on every change. */
    long version = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private final byte[] tokenKey = new byte[32];

    Store(JsonObject seed) {
        this.seed = seed;
        random.nextBytes(tokenKey);
    }

    void touch() {
        version = Math.max(System.currentTimeMillis(), version + 1);
    }

    /** The collection of that name (a copy of the seed array on first use). */
    List<JsonObject> c(String name) {
        return colls.computeIfAbsent(name, n -> {
            List<JsonObject> list = new ArrayList<>();
            JsonElement e = seed.get(n);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        list.add(x.getAsJsonObject().deepCopy());
                    }
                }
            }
            return list;
        });
    }

    /** A seed object (a copy), or an empty object when the seed has none. */
    JsonObject obj(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    JsonObject find(String coll, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : c(coll)) {
            if (value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> where(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c(coll)) {
            if (value == null || value.equals(str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Adds a record, giving it the next numeric id when it has none. */
    JsonObject add(String coll, JsonObject o) {
        List<JsonObject> list = c(coll);
        if (str(o, "id") == null && !"users".equals(coll)) {
            o.addProperty("id", String.valueOf(nextId(list)));
        }
        list.add(o);
        touch();
        return o;
    }

    boolean remove(String coll, String field, String value) {
        boolean removed = c(coll).removeIf(o -> value != null && value.equals(str(o, field)));
        if (removed) {
            touch();
        }
        return removed;
    }

    private static long nextId(List<JsonObject> list) {
        long max = 0;
        for (JsonObject o : list) {
            try {
                max = Math.max(max, Long.parseLong(str(o, "id")));
            } catch (RuntimeException notNumeric) {
                // ids that are not numbers do not take part
            }
        }
        return max + 1;
    }

    Set<String> set(String owner, String name) {
        return sets.computeIfAbsent(owner + "|" + name, k -> new LinkedHashSet<>());
    }

    /** Adds (on) or removes (off) a member; any change moves the version on. */
    void toggle(Set<String> set, String member, boolean on) {
        if (member != null && (on ? set.add(member) : set.remove(member))) {
            touch();
        }
    }

    long count(String key) {
        return counters.getOrDefault(key, 0L);
    }

    long bump(String key, long by) {
        long v = count(key) + by;
        counters.put(key, Math.max(0, v));
        if (!key.startsWith("views|")) {
            touch();
        }
        return v;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String randomId() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Issues a signed JWT (HS256) for the user, valid 30 days, and remembers it. */
    String issueToken(String userId, long expireAt) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String head = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", userId);
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        claims.addProperty("exp", expireAt / 1000);
        claims.addProperty("jti", randomId());
        String body = enc.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            String sig = enc.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
            String token = head + "." + body + "." + sig;
            tokens.put(token, userId);
            return token;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String field) {
        try {
            String s = str(o, field);
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
