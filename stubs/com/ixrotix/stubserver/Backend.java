// Replacement of the app's backend (no server can be had here): the state (users, codes, contacts,
// friendships, trips, alarms, messages, routes, rescue chat) and every endpoint of ApiInterFace.
package com.ixrotix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrotix.stubserver.RescueServer.ApiError;
import com.ixrotix.stubserver.RescueServer.Req;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Backend {

    static final int LOGIN_EXPIRED = 10001;
    static final int FAILED = 500;
    private static final List<String> NO_CAPTCHA_AREAS = Arrays.asList("+852", "+853", "+86");
    private static final String[] USER_FIELDS = {"contactInternationCode", "contactName", "contactNumbers",
            "emailAddress", "firstLoginFlag", "completionInfoFlag", "friendNumbers", "identityCard", "language",
            "messageStatus", "name", "phoneInternationCode", "phoneNumber", "realName", "residentialAddress", "sex",
            "soundVibrationSwitch", "specialPerson", "sportsResume", "birthday", "contactPhone", "disabledSex",
            "tripHoldTime", "visitorFlag", "wifiName", "wifiPassword"};

    static final class User {
        int id;
        String area;
        String phone;
        JsonObject profile = new JsonObject();
        String registrationId;
    }

    /** An emergency contact added by owner; state "0" pending, "3" agreed (friends), "2" refused. */
    static final class Relation {
        int id;
        int ownerId;
        String area;
        String phone;
        String nickname;
        String state = "0";
    }

    static final class Trip {
        int id;
        int userId;
        JsonObject vo = new JsonObject();
        /** Each upload's points, decrypted (a JSON array of TripCoordinates). */
        final List<String> uploads = new ArrayList<>();
        String control;
    }

    /** status: 0 closed, 1 open, 2 in rescue (AlarmStatus ordinals). */
    static final class Alarm {
        int id;
        int userId;
        int creatorId;
        Integer tripId;
        int status = 1;
        String time;
        String point;
        String lat;
        String lon;
        String power;
        String hazardType = "";
        final List<JsonObject> chat = new ArrayList<>();
        int unread;
    }

    /** A page of the web site that Api.WEB_SERVER names (about, privacy agreement, account deletion). */
    static final class Page {
        final String html;

        Page(String path) {
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>"
                    + path + "</p></body></html>";
        }
    }

    private final SecureRandom random = new SecureRandom();
    private int nextId = 100;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, String> captchas = new LinkedHashMap<>();
    private String lastCaptcha;
    private final Map<Integer, Relation> relations = new LinkedHashMap<>();
    private final Map<Integer, Trip> trips = new LinkedHashMap<>();
    private final Map<Integer, Alarm> alarms = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> messages = new LinkedHashMap<>();
    private final Map<String, JsonObject> plans = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<String> logs = new ArrayList<>();
    final Weather weather = new Weather();
    /** The current version, the lowest version still allowed (null: none) and the maintenance flag. */
    private String configVersion;
    private String configLowestVersion;
    private boolean configDownStatus;

    // ---- test side ----

    synchronized String lastCode(String area, String phone) {
        if (area != null) {
            return codes.get(key(area, phone));
        }
        String found = null;
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (e.getKey().endsWith(" " + phone.trim())) {
                found = e.getValue();
            }
        }
        return found;
    }

    synchronized String captchaText(String uuid) {
        return captchas.get(uuid == null ? lastCaptcha : uuid);
    }

    synchronized String loginAs(String area, String phone) {
        return newToken(userFor(area(area), phone.trim(), false));
    }

    synchronized void setVersionConfig(String currentVersion, String lowestVersion, boolean maintenance) {
        configVersion = currentVersion;
        configLowestVersion = lowestVersion;
        configDownStatus = maintenance;
    }

    synchronized List<String> coordinateUploads(int tripId) {
        Trip t = trips.get(tripId);
        return t == null ? new ArrayList<>() : new ArrayList<>(t.uploads);
    }

    synchronized List<String> logs() {
        return new ArrayList<>(logs);
    }

    synchronized void tripMade(String area, String phone, JsonObject fields) {
        User u = userFor(area(area), phone.trim(), false);
        Trip t = newTrip(u);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            t.vo.add(e.getKey(), e.getValue());
        }
        if (!fields.has("tripInquiryTime")) {
            t.vo.addProperty("tripInquiryTime", str(t.vo, "planEndTime"));
        }
        t.vo.addProperty("status", "1");
        finish(t, str(fields, "endPointLon"), str(fields, "endPointLat"));
    }

    synchronized void rescuerSays(String alarmId, String content) {
        Alarm a = alarms.get(toInt(alarmId, -1));
        if (a == null || a.status == 0) {
            throw new IllegalStateException("no open alarm " + alarmId);
        }
        a.chat.add(obj("id", String.valueOf(nextId++), "content", content, "contentType", "0", "delFlag", "0",
                "userType", "1", "messageType", "0", "createBy", "rescuer", "createTime", now()));
        a.unread++;
        message(a.userId, "rescueGroupChat", "Rescue chat", content, push("rescueGroupChat", null));
    }

    synchronized Map<String, String> lastPush(String area, String phone) {
        User u = users.get(key(area, phone.trim()));
        List<JsonObject> inbox = u == null ? null : messages.get(u.id);
        if (inbox == null || inbox.isEmpty()) {
            return null;
        }
        Map<String, String> data = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(str(inbox.get(0), "data")).getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonNull()) {
                data.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return data;
    }

    synchronized void centreAsksSafety(int tripId) {
        Trip t = trips.get(tripId);
        if (t == null) {
            throw new IllegalStateException("no trip " + tripId);
        }
        JsonObject data = push("centerConfirmSafety", null);
        data.addProperty("tripId", tripId);
        message(t.userId, "centerConfirmSafety", "Are you safe?", "The rescue centre asks whether you are safe", data);
    }

    // ---- requests ----

    synchronized Object handle(Req r) {
        String p = r.path;
        Object open = switch (p) {
            case "app/captchaImage" -> captcha();
            case "app/speak" -> "";
            case "app/login/phoneCode" -> phoneCode(json(r));
            case "app/login/sendVerifyCode" -> sendSms("+852", need(r.q("phoneNum"), "phone number is empty")) != null ? "1" : "0";
            case "app/login" -> login(json(r));
            case "app/config" -> config(r.q("version"));
            case "app/about", "app/privacyAgreement", "app/reset" -> new Page(p);
            default -> null;
        };
        if (open != null) {
            return open;
        }
        User u = user(r);
        String[] seg = p.split("/");
        if (p.startsWith("app/trip/renewal/") && seg.length == 6) {
            return renewal(u, toInt(seg[3], -1), toInt(seg[5], 0));
        }
        if (p.startsWith("app/citizen/addFriendsHandle/") && seg.length == 5) {
            return friendsHandle(u, toInt(seg[3], -1), seg[4]);
        }
        if (p.startsWith("app/citizen/deleteContacts/") && seg.length == 4) {
            Relation rel = relations.get(toInt(seg[3], -1));
            if (rel == null || rel.ownerId != u.id) {
                throw new ApiError(FAILED, "contact not found");
            }
            relations.remove(rel.id);
            return 1;
        }
        if (p.startsWith("app/citizen/control/") && seg.length == 5) {
            ownTrip(u, toInt(seg[3], -1)).control = seg[4];
            return 1;
        }
        return switch (r.method + " " + p) {
            // session
            case "PUT app/login/appLogout" -> tokens.remove(token(r)) != null ? 1 : 0;
            case "PUT app/login/logoff" -> logoff(u);
            case "PUT app/jpush/setRegisiterId" -> {
                u.registrationId = r.q("regisiterId");
                yield 1;
            }
            // profile
            case "GET app/citizen/getInfo" -> info(u);
            case "POST app/citizen/update" -> update(u, json(r));
            case "GET app/citizen/soundVibrationSwitch" -> setting(u, "soundVibrationSwitch", r.q("action"));
            case "GET app/citizen/messageStatus" -> setting(u, "messageStatus", r.q("action"));
            // contacts and friends
            case "POST app/citizen/addContracts" -> addContact(u, json(r));
            case "GET app/citizen/contactList" -> contacts(u);
            case "GET app/citizen/invitation" -> invitations(u);
            case "GET app/citizen/friendList" -> friends(u);
            case "GET app/citizen/askFriendsStatus" -> askFriend(u, toInt(r.q("citizenId"), -1));
            case "GET app/citizen/friendsStatusCallback" -> answerFriend(u, toInt(r.q("citizenId"), -1));
            case "GET app/trip/centerConfirmStatusCallback" -> {
                ownTrip(u, toInt(r.q("tripId"), -1));
                ownMessage(u, r.q("messageId")).addProperty("operationType", "0");
                yield 1;
            }
            // message centre
            case "GET app/messageCenter/list" -> {
                remind(u);
                yield paged(inbox(u), r, true);
            }
            case "GET app/messageCenter/changeReadMessageStatus" -> {
                ownMessage(u, r.q("id")).addProperty("readFlag", 1);
                yield "1";
            }
            case "PUT app/messageCenter/changeOperationStatus" -> operation(u, r.q("id"), r.q("type"));
            case "POST app/messageCenter/changeOperationStatus" -> {
                JsonObject b = json(r);
                yield operation(u, str(b, "id") != null ? str(b, "id") : str(b, "messageId"),
                        str(b, "type") != null ? str(b, "type") : str(b, "operationType"));
            }
            case "PUT app/messageCenter/delete" -> inbox(u).remove(ownMessage(u, r.q("id"))) ? "1" : "0";
            // routes
            case "POST app/tripRoutePlan" -> savePlan(u, json(r));
            case "GET app/tripRoutePlan" -> ownPlan(u, r.q("routePlanId")).deepCopy();
            case "GET app/tripRoutePlan/list" -> paged(plansOf(u, false), r, true);
            case "GET app/tripRoutePlan/historyList" -> paged(plansOf(u, true), r, true);
            case "DELETE app/tripRoutePlan", "DELETE app/tripRoutePlan/deleteHistoryRoute" ->
                    plans.remove(str(ownPlan(u, r.q("routePlanId")), "id")) != null ? 1 : 0;
            // trips
            case "POST app/trip/save" -> saveTrip(u, json(r));
            case "GET app/trip/list" -> paged(tripsOf(u).stream().map(t -> t.vo.deepCopy()).collect(Collectors.toList()), r, false);
            case "GET app/trip/getCurrentTrip" -> {
                int tripId = toInt(r.q("tripId"), 0);
                Trip t = tripId != 0 ? visibleTrip(u, tripId) : runningTrip(u.id);
                yield t == null ? null : current(t);
            }
            case "GET app/trip/getHistoryTripCoordinates" -> current(visibleTrip(u, toInt(r.q("tripId"), -1)));
            case "PUT app/trip/changeStatus" -> changeStatus(u, ownTrip(u, toInt(r.q("tripId"), -1)),
                    need(r.q("action"), "action is empty"), r.q("lon"), r.q("lat"));
            case "POST app/trip/saveFastTrip" -> current(fastTrip(u, json(r)));
            case "POST app/trip/startTripWithoutInternet" -> offlineTrip(u, json(r));
            case "POST app/trip/uploadLocation" -> {
                JsonObject b = json(r);
                ownTrip(u, toInt(str(b, "tripId"), -1)).uploads.add(decrypt(need(str(b, "tripCoordinatesStr"), "no coordinates")));
                yield "1";
            }
            case "PUT app/trip/stop" -> pause(u, r);
            case "PUT app/trip/end" -> {
                Trip t = ownTrip(u, toInt(r.q("tripId"), -1));
                closeAlarms(t);
                trips.remove(t.id);
                yield 1;
            }
            // alarms
            case "PUT app/alarm/close" -> closeAlarm(u, r);
            case "POST app/alarm/createAlarmTask" -> String.valueOf(createAlarm(u, json(r)).id);
            case "POST app/alarm/createFastAlarmTask" -> fastAlarm(u, json(r));
            case "PUT app/alarm/getRescueStatus" -> visibleAlarm(u, r.q("id")).status;
            case "PUT app/alarm/saveAlarmHazardType" -> {
                visibleAlarm(u, r.q("alarmId")).hazardType = need(r.q("hazardType"), "hazard type is empty");
                yield 1;
            }
            case "GET app/alarm/hasAlarmHazardType" -> visibleAlarm(u, r.q("alarmId")).hazardType;
            case "GET app/rescue/list" -> rescueList(u, r);
            case "GET app/rescue/getRescueTaskDetails" -> rescueDetails(visibleAlarm(u, r.q("taskId")));
            // rescue group chat
            case "POST app/rescueGroupChat/getRescueGroupChatSwitchStatus" -> {
                Alarm a = visibleAlarm(u, r.q("alarmId"));
                yield a.status == 0 ? "0" : a.unread > 0 ? "1" : "2";
            }
            case "GET app/rescueGroupChat/getGroupDetails" -> groupDetails(visibleAlarm(u, r.q("alarmId")));
            case "GET app/rescueGroupChat/list" -> chatList(visibleAlarm(u, r.q("groupId")), r);
            case "POST app/rescueGroupChat/sendMessage" -> sendChat(u, json(r));
            case "POST app/rescueGroupChat/upload" -> upload(r);
            case "GET app/rescueGroupChat/download" -> {
                byte[] file = files.get(r.q("fileName"));
                if (file == null) {
                    throw new ApiError(FAILED, "file not found", 404);
                }
                yield file;
            }
            // weather and logs
            case "GET app/weather" -> weather.temperatures();
            case "GET app/wind" -> weather.winds();
            case "GET app/weather/getWeatherWarnings" -> weather.warnings();
            case "POST app/log/anchor" -> {
                for (JsonElement e : JsonParser.parseString(r.text()).getAsJsonArray()) {
                    logs.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                }
                yield "1";
            }
            default -> throw new ApiError(404, "no such endpoint: " + r.method + " /" + p, 404);
        };
    }

    private Integer setting(User u, String field, String value) {
        u.profile.addProperty(field, need(value, "action is empty"));
        return 1;
    }

    private String operation(User u, String messageId, String type) {
        ownMessage(u, messageId).addProperty("operationType", need(type, "type is empty"));
        return "1";
    }

    // ---- login ----

    private JsonObject captcha() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String alphabet = "23456789abcdefghjkmnpqrstuvwxyz";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        captchas.put(uuid, text.toString());
        lastCaptcha = uuid;
        return obj("captchaStatus", true, "img", Samples.captchaGif(), "uuid", uuid);
    }

    private Integer phoneCode(JsonObject b) {
        String area = area(str(b, "internationCode"));
        String phone = need(str(b, "phone"), "phone number is empty");
        if (!NO_CAPTCHA_AREAS.contains(area)) {
            String uuid = str(b, "uuid");
            String expected = uuid == null ? null : captchas.remove(uuid);
            if (expected == null || !expected.equalsIgnoreCase(str(b, "code"))) {
                throw new ApiError(FAILED, "captcha is wrong or expired");
            }
        }
        sendSms(area, phone);
        return 1;
    }

    private String sendSms(String area, String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(key(area, phone), code);
        return code;
    }

    private String login(JsonObject b) {
        String area = area(str(b, "internationCode"));
        String phone = need(str(b, "phone"), "phone number is empty");
        String code = need(str(b, "code"), "verification code is empty");
        if (!code.equals(codes.get(key(area, phone)))) {
            throw new ApiError(FAILED, "verification code is wrong");
        }
        codes.remove(key(area, phone));
        return newToken(userFor(area, phone, b.has("visitorFlag") && b.get("visitorFlag").getAsBoolean()));
    }

    private User userFor(String area, String phone, boolean visitor) {
        User u = users.get(key(area, phone));
        if (u == null) {
            u = new User();
            u.id = nextId++;
            u.area = area;
            u.phone = phone;
            u.profile = obj("firstLoginFlag", "0", "language", "en_US", "messageStatus", "0", "soundVibrationSwitch", "0",
                    "specialPerson", "0", "sportsResume", "0", "tripHoldTime", "0");
            // the rescue Wi-Fi profile each user saves on the phone (WelcomeActivity)
            u.profile.addProperty("wifiName", "RescueWiFi-" + u.id);
            u.profile.addProperty("wifiPassword", UUID.randomUUID().toString().substring(0, 12));
            // a new account's name is its phone number, as displayName shows an unnamed user
            u.profile.addProperty("name", area + " " + phone);
            users.put(key(area, phone), u);
        } else {
            u.profile.addProperty("firstLoginFlag", "1");
        }
        u.profile.addProperty("visitorFlag", visitor ? "1" : "0");
        return u;
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    private JsonObject config(String version) {
        boolean upgrade = configLowestVersion != null && compareVersions(version, configLowestVersion) < 0;
        return obj("appVersion", configVersion != null ? configVersion : version, "upgrade", upgrade,
                "downStatus", configDownStatus, "createTime", now());
    }

    /** Compares dotted versions ("2.1.9" &lt; "2.1.10") part by part; a missing version is the oldest. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static String token(Req r) {
        String t = r.headers.getFirst("Authorization");
        return t != null && t.startsWith("Bearer ") ? t.substring(7) : t;
    }

    private User user(Req r) {
        String t = token(r);
        Integer id = t == null ? null : tokens.get(t);
        User u = id == null ? null : byId(id);
        if (u == null) {
            throw new ApiError(LOGIN_EXPIRED, "login expired");
        }
        return u;
    }

    private String logoff(User u) {
        users.remove(key(u.area, u.phone));
        tokens.values().removeIf(id -> id == u.id);
        relations.values().removeIf(rel -> rel.ownerId == u.id || isTarget(rel, u));
        messages.remove(u.id);
        return "1";
    }

    // ---- profile ----

    private JsonObject info(User u) {
        JsonObject o = u.profile.deepCopy();
        o.addProperty("id", u.id);
        o.addProperty("phone", u.phone);
        o.addProperty("internationCode", u.area);
        o.addProperty("contactNumbers", String.valueOf(relations.values().stream().filter(rel -> rel.ownerId == u.id).count()));
        o.addProperty("friendNumbers", String.valueOf(friendRelations(u).size()));
        return o;
    }

    private Integer update(User u, JsonObject b) {
        for (String field : USER_FIELDS) {
            String v = str(b, field);
            if (v != null) {
                u.profile.addProperty(field, v);
            }
        }
        return 1;
    }

    // ---- contacts, invitations, friends ----

    private Integer addContact(User u, JsonObject b) {
        String area = area(str(b, "internationCode"));
        String phone = need(str(b, "phone"), "phone number is empty");
        if (key(area, phone).equals(key(u.area, u.phone))) {
            throw new ApiError(FAILED, "you cannot add yourself");
        }
        for (Relation rel : relations.values()) {
            if (rel.ownerId == u.id && key(rel.area, rel.phone).equals(key(area, phone))) {
                throw new ApiError(FAILED, "this contact is already added");
            }
        }
        Relation rel = new Relation();
        rel.id = nextId++;
        rel.ownerId = u.id;
        rel.area = area;
        rel.phone = phone;
        rel.nickname = str(b, "nickname");
        relations.put(rel.id, rel);
        User target = users.get(key(area, phone));
        if (target != null) {
            message(target.id, "addContracts", "Emergency contact request",
                    displayName(u) + " added you as an emergency contact", push("addContracts", u));
        }
        return rel.id;
    }

    private List<JsonObject> contacts(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (Relation rel : relations.values()) {
            if (rel.ownerId != u.id) {
                continue;
            }
            User target = users.get(key(rel.area, rel.phone));
            // status "1" no account yet, "0" waiting, "3" agreed, "2" refused
            list.add(obj("id", target == null ? 0 : target.id, "name", rel.nickname, "phone", rel.phone,
                    "internationCode", rel.area, "contactRelationId", rel.id, "contactRelationPhone", rel.phone,
                    "contactRelationInternationCode", rel.area,
                    "status", target == null && "0".equals(rel.state) ? "1" : rel.state));
        }
        return list;
    }

    private List<JsonObject> invitations(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (Relation rel : relations.values()) {
            User owner = byId(rel.ownerId);
            if (owner != null && "0".equals(rel.state) && isTarget(rel, u)) {
                list.add(obj("id", rel.id, "name", displayName(owner), "phone", owner.phone, "internationCode", owner.area,
                        "contactRelationId", rel.id, "contactRelationPhone", rel.phone,
                        "contactRelationInternationCode", rel.area, "status", "0", "type", "addContracts"));
            }
        }
        return list;
    }

    private Integer friendsHandle(User u, int relationId, String action) {
        Relation rel = relations.get(relationId);
        if (rel == null || !(isTarget(rel, u) || rel.ownerId == u.id)) {
            throw new ApiError(FAILED, "invitation not found");
        }
        String answer;
        switch (action.toUpperCase()) {
            case "1":
            case "AGREE":
                rel.state = "3";
                answer = "accepted";
                break;
            case "3":
            case "REFUSE":
                rel.state = "2";
                answer = "refused";
                break;
            case "2":
            case "CANCEL":
                relations.remove(rel.id);
                return 1;
            default:
                throw new ApiError(FAILED, "unknown action " + action);
        }
        if (rel.ownerId != u.id) {
            message(rel.ownerId, "refreshFriendList", "Emergency contact request",
                    displayName(u) + " " + answer + " your request", push("refreshFriendList", u));
        }
        return 1;
    }

    private List<JsonObject> friends(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (Relation rel : friendRelations(u)) {
            boolean mine = rel.ownerId == u.id;
            User other = mine ? users.get(key(rel.area, rel.phone)) : byId(rel.ownerId);
            if (other == null) {
                continue;
            }
            Alarm a = openAlarm(other.id);
            Trip t = runningTrip(other.id);
            // status "0" being rescued; otherwise alarmId set = calling for help, tripId set = on a trip
            JsonObject o = obj("id", other.id, "name", mine && rel.nickname != null ? rel.nickname : displayName(other),
                    "phone", other.phone, "internationCode", other.area, "contactRelationId", rel.id,
                    "currentTime", now(), "status", a != null && a.status == 2 ? "0" : "1",
                    "alarmId", a == null ? null : String.valueOf(a.id));
            if (t != null) {
                o.addProperty("tripId", t.id);
                for (String f : new String[]{"type", "planStartTime", "planEndTime", "startTime", "tripInquiryTime"}) {
                    o.addProperty(f, str(t.vo, f));
                }
            }
            list.add(o);
        }
        return list;
    }

    private Integer askFriend(User u, int citizenId) {
        User friend = friendOf(u, citizenId);
        message(friend.id, "friendConfirmSafety", "Are you safe?",
                displayName(u) + " asks whether you are safe", push("friendConfirmSafety", u));
        return 1;
    }

    private Integer answerFriend(User u, int citizenId) {
        User friend = friendOf(u, citizenId);
        message(friend.id, "friendConfirmSafetyCallback", "Friend is safe",
                displayName(u) + " confirmed being safe", push("friendConfirmSafetyCallback", u));
        return 1;
    }

    private User friendOf(User u, int citizenId) {
        for (Relation rel : friendRelations(u)) {
            User other = rel.ownerId == u.id ? users.get(key(rel.area, rel.phone)) : byId(rel.ownerId);
            if (other != null && other.id == citizenId) {
                return other;
            }
        }
        throw new ApiError(FAILED, "not a friend");
    }

    private List<Relation> friendRelations(User u) {
        return relations.values().stream().filter(rel -> "3".equals(rel.state) && (rel.ownerId == u.id || isTarget(rel, u)))
                .collect(Collectors.toList());
    }

    private static boolean isTarget(Relation rel, User u) {
        return key(rel.area, rel.phone).equals(key(u.area, u.phone));
    }

    private static String displayName(User u) {
        String name = str(u.profile, "name");
        return name == null || name.isEmpty() ? u.area + " " + u.phone : name;
    }

    // ---- message centre ----

    private JsonObject push(String type, User from) {
        return obj("type", type, "citizenId", from == null ? null : from.id);
    }

    /** The message centre's type codes (the app picks a row's icon by them, and opens the friends list for a
     * friend's event): 0 an invitation, 1 its answer, 7 a trip to start, 10 a friend's alarm, 15 a trip's end,
     * 19 a safety check, 37 a friend safe. */
    private static final Map<String, String> MESSAGE_TYPES = Map.of("addContracts", "0", "refreshFriendList", "1",
            "startReminder", "7", "alarm_status", "10", "endReminder", "15", "willTimeOutReminder", "15",
            "friendConfirmSafety", "19", "centerConfirmSafety", "19", "friendConfirmSafetyCallback", "37");

    private void message(int userId, String type, String title, String alert, JsonObject data) {
        String id = String.valueOf(nextId++);
        data.addProperty("messageId", id);
        data.addProperty("title", title);
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, obj("id", id, "title", title, "titleEn", title,
                "titleHk", title, "alert", alert, "alertEn", alert, "alertHk", alert, "createTime", now(),
                "data", data.toString(), "pushType", type, "messageType", MESSAGE_TYPES.getOrDefault(type, type), "readFlag", 0));
    }

    /** The reminder a running trip is due, once per inquiry time (its planned end, moved on by renewals):
     * "willTimeOutReminder" in its last 15 minutes, "endReminder" after it. */
    private void remind(User u) {
        Trip t = runningTrip(u.id);
        Date end;
        try {
            end = t == null ? null : format().parse(str(t.vo, "tripInquiryTime"));
        } catch (ParseException | NullPointerException e) {
            end = null;
        }
        if (end == null || end.getTime() - System.currentTimeMillis() >= 15 * 60_000L) {
            return;
        }
        String type = end.getTime() <= System.currentTimeMillis() ? "endReminder" : "willTimeOutReminder";
        String inquiry = str(t.vo, "tripInquiryTime");
        for (JsonObject m : inbox(u)) {
            JsonObject data = JsonParser.parseString(str(m, "data")).getAsJsonObject();
            if (type.equals(str(m, "pushType")) && String.valueOf(t.id).equals(str(data, "tripId")) && inquiry.equals(str(data, "tripInquiryTime"))) {
                return;
            }
        }
        message(u.id, type, "Trip reminder", "endReminder".equals(type) ? "Your trip's planned end has passed" : "Your trip ends soon",
                obj("type", type, "tripId", t.id, "tripRenewalId", nextId++, "tripInquiryTime", inquiry));
    }

    private List<JsonObject> inbox(User u) {
        return messages.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private JsonObject ownMessage(User u, String id) {
        for (JsonObject m : inbox(u)) {
            if (str(m, "id").equals(id)) {
                return m;
            }
        }
        throw new ApiError(FAILED, "message not found");
    }

    // ---- routes ----

    private String savePlan(User u, JsonObject b) {
        String id = str(b, "id");
        JsonObject plan;
        if (id == null || id.isEmpty()) {
            id = String.valueOf(nextId++);
            plan = new JsonObject();
            plan.addProperty("id", id);
            plan.addProperty("type", "1");
            plans.put(id, plan);
        } else {
            plan = ownPlan(u, id);
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) {
                plan.add(e.getKey(), e.getValue());
            }
        }
        plan.addProperty("routePlanId", id);
        plan.addProperty("userRoutePlanId", id);
        plan.addProperty("routeCreateId", String.valueOf(u.id));
        return id;
    }

    private JsonObject ownPlan(User u, String id) {
        JsonObject plan = id == null ? null : plans.get(id.trim());
        if (plan == null || !String.valueOf(u.id).equals(str(plan, "routeCreateId"))) {
            throw new ApiError(FAILED, "route not found");
        }
        return plan;
    }

    private List<JsonObject> plansOf(User u, boolean history) {
        return plans.values().stream()
                .filter(p -> String.valueOf(u.id).equals(str(p, "routeCreateId")) && "2".equals(str(p, "type")) == history)
                .map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    // ---- trips ----

    private Integer saveTrip(User u, JsonObject b) {
        int id = toInt(str(b, "id"), 0);
        Trip t = id == 0 ? newTrip(u) : ownTrip(u, id);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("uid") && !e.getValue().isJsonNull()) {
                t.vo.add(e.getKey(), e.getValue());
            }
        }
        if (id == 0) {
            t.vo.addProperty("status", "0");
        }
        if (str(b, "planEndTime") != null) {
            t.vo.addProperty("tripInquiryTime", str(b, "planEndTime"));
        }
        return t.id;
    }

    private Trip newTrip(User u) {
        Trip t = new Trip();
        t.id = nextId++;
        t.userId = u.id;
        t.vo.addProperty("id", t.id);
        t.vo.addProperty("uid", u.id);
        t.vo.addProperty("quickTripFlag", false);
        trips.put(t.id, t);
        return t;
    }

    private List<Trip> tripsOf(User u) {
        List<Trip> list = trips.values().stream().filter(t -> t.userId == u.id).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list;
    }

    private Trip runningTrip(int userId) {
        return trips.values().stream().filter(t -> t.userId == userId && "1".equals(str(t.vo, "status"))).findFirst().orElse(null);
    }

    private Trip ownTrip(User u, int tripId) {
        Trip t = trips.get(tripId);
        if (t == null || t.userId != u.id) {
            throw new ApiError(FAILED, "trip not found");
        }
        return t;
    }

    /** Own trips, and friends' trips (the app looks at a friend's trip in trouble). */
    private Trip visibleTrip(User u, int tripId) {
        Trip t = trips.get(tripId);
        if (t != null && t.userId != u.id) {
            User owner = byId(t.userId);
            if (owner == null || friendRelations(u).stream().noneMatch(rel -> rel.ownerId == owner.id || isTarget(rel, owner))) {
                t = null;
            }
        }
        if (t == null) {
            throw new ApiError(FAILED, "trip not found");
        }
        return t;
    }

    private JsonObject current(Trip t) {
        JsonObject c = new JsonObject();
        c.add("tripVO", t.vo.deepCopy());
        Alarm a = alarms.values().stream().filter(x -> x.tripId != null && x.tripId == t.id && x.status != 0)
                .reduce((first, second) -> second).orElse(null);
        if (a != null) {
            c.addProperty("alarmId", String.valueOf(a.id));
            c.addProperty("alarmTime", a.time);
        }
        c.addProperty("currentStatus", String.valueOf(a == null ? 0 : a.status));
        c.addProperty("fastTripFlag", t.vo.has("quickTripFlag") && t.vo.get("quickTripFlag").getAsBoolean() ? "1" : "0");
        c.addProperty("interval", 1);
        c.addProperty("remark", str(t.vo, "remark"));
        if (!t.uploads.isEmpty()) {
            JsonArray points = new JsonArray();
            t.uploads.forEach(upload -> points.addAll(JsonParser.parseString(upload).getAsJsonArray()));
            c.addProperty("tripCoordinatesStr", encrypt(points.toString()));
        }
        return c;
    }

    private JsonObject changeStatus(User u, Trip t, String action, String lon, String lat) {
        switch (action.toUpperCase()) {
            case "1":
            case "CREATE":
                Trip running = runningTrip(u.id);
                if (running != null && running != t) {
                    throw new ApiError(FAILED, "another trip is in progress");
                }
                t.vo.addProperty("status", "1");
                t.vo.addProperty("startTime", now());
                t.vo.addProperty("realStartLon", lon);
                t.vo.addProperty("realStartLat", lat);
                break;
            case "2":
            case "END":
                finish(t, lon, lat);
                break;
            case "FALSE_ALARM":
                closeAlarms(t);
                break;
            case "SEARCH_AND_RELEASE":
                alarms.values().stream().filter(a -> a.tripId != null && a.tripId == t.id && a.status != 0)
                        .forEach(a -> a.status = 2);
                break;
            default:
                throw new ApiError(FAILED, "unknown action " + action);
        }
        return current(t);
    }

    private void finish(Trip t, String lon, String lat) {
        t.vo.addProperty("status", "2");
        t.vo.addProperty("endTime", now());
        t.vo.addProperty("realEndLon", lon);
        t.vo.addProperty("realEndLat", lat);
        closeAlarms(t);
        keepRouteHistory(t);
    }

    /** The route of an ended trip joins its owner's route history (type "2"). */
    private void keepRouteHistory(Trip t) {
        String routePlan = str(t.vo, "routePlanText");
        if (routePlan == null || routePlan.isEmpty()) {
            return;
        }
        String id = String.valueOf(nextId++);
        JsonObject plan = obj("id", id, "type", "2", "routePlanId", id, "userRoutePlanId", id,
                "routeCreateId", String.valueOf(t.userId), "routePlan", routePlan,
                "name", str(t.vo, "routeName") != null ? str(t.vo, "routeName") : str(t.vo, "name"));
        for (String f : new String[]{"startPointName", "endPointName", "startPointLat", "startPointLon", "endPointLat", "endPointLon"}) {
            if (str(t.vo, f) != null) {
                plan.addProperty(f, str(t.vo, f));
            }
        }
        plans.put(id, plan);
    }

    /** saveFastTrip: a trip that starts at once, from a FastAlarmTaskBean. */
    private Trip fastTrip(User u, JsonObject b) {
        Trip running = runningTrip(u.id);
        if (running != null) {
            if (!(b.has("ignoreExistingTrip") && b.get("ignoreExistingTrip").getAsBoolean())) {
                throw new ApiError(FAILED, "another trip is in progress");
            }
            finish(running, null, null);
        }
        Trip t = newTrip(u);
        for (String f : new String[]{"name", "type", "planStartTime", "planEndTime", "startPointName", "startPointLat",
                "startPointLon", "endPointName", "endPointLat", "endPointLon", "routePlanId", "routePlanName",
                "routePlanType", "routePlanText", "remark"}) {
            if (str(b, f) != null) {
                t.vo.addProperty(f, str(b, f));
            }
        }
        t.vo.addProperty("tripInquiryTime", str(t.vo, "planEndTime"));
        t.vo.addProperty("quickTripFlag", true);
        t.vo.addProperty("status", "1");
        t.vo.addProperty("startTime", str(b, "sendTime") != null ? str(b, "sendTime") : now());
        t.vo.addProperty("realStartLat", str(b, "lat"));
        t.vo.addProperty("realStartLon", str(b, "lon"));
        return t;
    }

    private JsonObject offlineTrip(User u, JsonObject b) {
        b.addProperty("ignoreExistingTrip", true);
        Trip t = fastTrip(u, b);
        JsonObject location = b.has("locationDTO") && b.get("locationDTO").isJsonObject() ? b.getAsJsonObject("locationDTO") : null;
        if (location != null && str(location, "tripCoordinatesStr") != null) {
            t.uploads.add(decrypt(str(location, "tripCoordinatesStr")));
        }
        if ((b.has("quickAlarmFlag") && b.get("quickAlarmFlag").getAsBoolean()) || str(b, "alarmType") != null) {
            alarmFromFast(u, t, b);
        }
        return current(t);
    }

    /** A renewal moves the trip's inquiry time on by the minutes; its planned end stays. */
    private Integer renewal(User u, int tripId, int min) {
        Trip t = ownTrip(u, tripId);
        int minutes = min == 0 ? 30 : min == 1 ? 60 : min == 2 ? 120 : min;
        Date end;
        try {
            end = format().parse(str(t.vo, "tripInquiryTime"));
        } catch (ParseException | NullPointerException e) {
            end = new Date();
        }
        t.vo.addProperty("tripInquiryTime", format().format(new Date(end.getTime() + minutes * 60_000L)));
        return 1;
    }

    /** action 1 pauses, 0 resumes; the pause lengths add up in pauseTimePeriod (ms). */
    private String pause(User u, Req r) {
        Trip t = ownTrip(u, toInt(r.q("tripId"), -1));
        long when = Long.parseLong(r.query.getOrDefault("timestamp", String.valueOf(System.currentTimeMillis())));
        String point = str(t.vo, "pauseTimePoint");
        boolean paused = point != null && !point.isEmpty();
        if ("1".equals(r.q("action")) == paused) {
            throw new ApiError(FAILED, paused ? "trip is paused already" : "trip is not paused");
        }
        if (!paused) {
            t.vo.addProperty("pauseTimePoint", String.valueOf(when));
        } else {
            long period = Long.parseLong(str(t.vo, "pauseTimePeriod") == null ? "0" : str(t.vo, "pauseTimePeriod"));
            t.vo.addProperty("pauseTimePeriod", String.valueOf(period + when - Long.parseLong(point)));
            t.vo.addProperty("pauseTimePoint", "");
        }
        return "1";
    }

    /** The app's point lists are AES-CBC with the key and IV of its resources location_key and location_iv. */
    private static javax.crypto.Cipher cipher(int mode) {
        try {
            String xml = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new javax.crypto.spec.SecretKeySpec(resource(xml, "location_key").getBytes(), "AES"),
                    new javax.crypto.spec.IvParameterSpec(resource(xml, "location_iv").getBytes()));
            return c;
        } catch (java.io.IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String resource(String xml, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<string name=\"" + name + "\">([^<]*)</string>").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("no string " + name);
        }
        return m.group(1);
    }

    private static String decrypt(String base64) {
        try {
            return new String(cipher(javax.crypto.Cipher.DECRYPT_MODE).doFinal(java.util.Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new ApiError(FAILED, "coordinates can't be read");
        }
    }

    private static String encrypt(String text) {
        try {
            return java.util.Base64.getEncoder().encodeToString(cipher(javax.crypto.Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- alarms ----

    private Alarm createAlarm(User u, JsonObject b) {
        int citizenId = toInt(str(b, "alarmCitizenId"), 0);
        User citizen = citizenId == 0 || citizenId == u.id ? u : friendOf(u, citizenId);
        int tripId = toInt(str(b, "tripId"), 0);
        Trip t = tripId != 0 ? trips.get(tripId) : runningTrip(citizen.id);
        if (t != null && t.userId != citizen.id) {
            throw new ApiError(FAILED, "trip not found");
        }
        Alarm a = new Alarm();
        a.id = nextId++;
        a.userId = citizen.id;
        a.creatorId = u.id;
        a.tripId = t == null ? null : t.id;
        a.time = str(b, "sendTime") != null ? str(b, "sendTime") : now();
        a.point = str(b, "alarmPoint");
        a.lat = str(b, "alarmPointLat");
        a.lon = str(b, "alarmPointLon");
        a.power = str(b, "power");
        alarms.put(a.id, a);
        for (Relation rel : friendRelations(citizen)) {
            User other = rel.ownerId == citizen.id ? users.get(key(rel.area, rel.phone)) : byId(rel.ownerId);
            if (other != null && other.id != u.id) {
                message(other.id, "alarm_status", "SOS", displayName(citizen) + " is calling for help", push("alarm_status", citizen));
            }
        }
        return a;
    }

    private Alarm alarmFromFast(User u, Trip t, JsonObject b) {
        return createAlarm(u, obj("tripId", t.id, "alarmPoint", str(b, "alarmPointName"),
                "alarmPointLat", str(b, "alarmPointLat") != null ? str(b, "alarmPointLat") : str(b, "lat"),
                "alarmPointLon", str(b, "alarmPointLon") != null ? str(b, "alarmPointLon") : str(b, "lon"),
                "power", str(b, "power"), "sendTime", str(b, "sendTime")));
    }

    private JsonObject fastAlarm(User u, JsonObject b) {
        Trip t = runningTrip(u.id);
        if (t == null) {
            t = fastTrip(u, b);
        }
        alarmFromFast(u, t, b);
        return current(t);
    }

    private Integer closeAlarm(User u, Req r) {
        if (r.q("id") != null) {
            visibleAlarm(u, r.q("id")).status = 0;
        } else {
            finish(ownTrip(u, toInt(r.q("tripId"), -1)), null, null);
        }
        return 1;
    }

    private void closeAlarms(Trip t) {
        alarms.values().stream().filter(a -> a.tripId != null && a.tripId == t.id).forEach(a -> a.status = 0);
    }

    private Alarm openAlarm(int userId) {
        return alarms.values().stream().filter(a -> a.userId == userId && a.status != 0).findFirst().orElse(null);
    }

    private Alarm visibleAlarm(User u, String id) {
        Alarm a = alarms.get(toInt(id, -1));
        if (a == null || (a.userId != u.id && a.creatorId != u.id)) {
            throw new ApiError(FAILED, "alarm not found");
        }
        return a;
    }

    private JsonObject rescueList(User u, Req r) {
        String filter = r.q("alarmIdOrPhone");
        List<JsonObject> rows = new ArrayList<>();
        for (Alarm a : alarms.values()) {
            User citizen = byId(a.userId);
            if ((a.userId != u.id && a.creatorId != u.id) || citizen == null) {
                continue;
            }
            if (filter != null && !filter.isEmpty() && !filter.equals(String.valueOf(a.id)) && !citizen.phone.contains(filter)) {
                continue;
            }
            Trip t = a.tripId == null ? null : trips.get(a.tripId);
            rows.add(0, obj("alarmId", String.valueOf(a.id), "alarmIdOrPhone", String.valueOf(a.id), "alarmTime", a.time,
                    "alarmPoint", a.point, "alarmLocationName", a.point, "lat", a.lat, "lon", a.lon, "power", a.power,
                    "status", String.valueOf(a.status), "citizenId", String.valueOf(citizen.id),
                    "citizenName", displayName(citizen), "phone", citizen.phone, "sex", str(citizen.profile, "sex"),
                    "tripId", t == null ? null : String.valueOf(t.id), "tripType", t == null ? 0 : toInt(str(t.vo, "type"), 0)));
        }
        return paged(rows, r, false);
    }

    private JsonObject rescueDetails(Alarm a) {
        Trip t = a.tripId == null ? null : trips.get(a.tripId);
        return obj("alarmId", String.valueOf(a.id), "alarmDate", a.time, "alarmPointName", a.point,
                "alarmPointLat", a.lat, "alarmPointLon", a.lon, "power", a.power, "interval", 1,
                "uploadInterval", 60_000L, "timestamp", System.currentTimeMillis(),
                "controlStatus", t == null ? null : t.control, "tripId", t == null ? null : String.valueOf(t.id),
                "startPointName", t == null ? null : str(t.vo, "startPointName"),
                "tripTime", t == null ? null : str(t.vo, "startTime"), "tripType", t == null ? 0 : toInt(str(t.vo, "type"), 0),
                "rescueMemberList", new JsonArray(), "contractList", new JsonArray(), "tripCoordinatesVO", new JsonArray());
    }

    // ---- rescue group chat (group id = alarm id) ----

    private JsonObject groupDetails(Alarm a) {
        JsonObject last = a.chat.isEmpty() ? null : a.chat.get(a.chat.size() - 1);
        return obj("rescueGroupChatId", String.valueOf(a.id), "rescueGroupChatSwitch", a.status == 0 ? 0 : 1,
                "hazardType", a.hazardType, "citizenCurrentLat", a.lat, "citizenCurrentLon", a.lon,
                "lastedReadMessageId", str(last, "id"), "lastedReadMessageTime", str(last, "createTime"),
                "rescueChatUserList", new JsonArray(), "createTime", a.time);
    }

    private JsonObject chatList(Alarm a, Req r) {
        int after = toInt(r.q("messageId"), -1);
        boolean asc = "true".equalsIgnoreCase(r.q("isAsc"));
        Predicate<JsonObject> keep = m -> after < 0 || (asc ? toInt(str(m, "id"), 0) > after : toInt(str(m, "id"), 0) < after);
        List<JsonObject> list = a.chat.stream().filter(keep).map(JsonObject::deepCopy).collect(Collectors.toList());
        if (!asc) {
            java.util.Collections.reverse(list);
        }
        a.unread = 0;
        return paged(list, r, false);
    }

    private JsonObject sendChat(User u, JsonObject b) {
        Alarm a = visibleAlarm(u, str(b, "rescueGroupChatId"));
        if (a.status == 0) {
            throw new ApiError(FAILED, "the rescue chat is closed");
        }
        JsonObject m = obj("id", String.valueOf(nextId++), "content", need(str(b, "content"), "message is empty"),
                "contentType", str(b, "contentType") == null ? "0" : str(b, "contentType"), "delFlag", "0",
                "userType", "0", "messageType", str(b, "messageType"), "createBy", String.valueOf(u.id), "fileName", str(b, "fileName"),
                "duration", str(b, "duration") == null ? null : Long.parseLong(str(b, "duration")), "createTime", now());
        a.chat.add(m);
        return m.deepCopy();
    }

    /** Multipart upload: keeps the first part's bytes, answers the stored file name. */
    private String upload(Req r) {
        String type = r.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError(FAILED, "no file");
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int start = body.indexOf(boundary);
        int headEnd = start < 0 ? -1 : body.indexOf("\r\n\r\n", start);
        int end = headEnd < 0 ? -1 : body.indexOf("\r\n" + boundary, headEnd + 4);
        if (end < 0) {
            throw new ApiError(FAILED, "no file");
        }
        String head = body.substring(start, headEnd);
        int fn = head.indexOf("filename=\"");
        String original = fn < 0 ? "file" : head.substring(fn + 10, head.indexOf('"', fn + 10));
        int dot = original.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : original.substring(dot));
        files.put(name, Arrays.copyOfRange(r.body, headEnd + 4, end));
        return name;
    }

    // ---- helpers ----

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String k = (String) keysAndValues[i];
            Object v = keysAndValues[i + 1];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    /** {total, rows} page; total as a String where the app's bean has a String. */
    private static JsonObject paged(List<JsonObject> all, Req r, boolean totalAsString) {
        int pageNum = Math.max(1, toInt(r.q("pageNum"), 1));
        int pageSize = toInt(r.q("pageSize"), 0);
        List<JsonObject> rows = pageSize <= 0 ? all
                : all.subList(Math.min(all.size(), (pageNum - 1) * pageSize), Math.min(all.size(), pageNum * pageSize));
        JsonObject o = new JsonObject();
        if (totalAsString) {
            o.addProperty("total", String.valueOf(all.size()));
        } else {
            o.addProperty("total", all.size());
        }
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        o.add("rows", array);
        return o;
    }

    private User byId(int id) {
        return users.values().stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    /** "+852", "%2B852" and "852" all give "+852"; none gives "+852". */
    static String area(String code) {
        if (code == null || code.trim().isEmpty()) {
            return "+852";
        }
        String c = URLDecoder.decode(code.trim(), StandardCharsets.UTF_8).trim();
        return c.startsWith("+") ? c : "+" + c;
    }

    private static String key(String area, String phone) {
        return area(area) + " " + phone.replace(" ", "");
    }

    private static JsonObject json(Req r) {
        String text = r.text().trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        if (!e.isJsonObject()) {
            throw new ApiError(FAILED, "a JSON object is expected");
        }
        return e.getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String need(String value, String message) {
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(FAILED, message);
        }
        return value.trim();
    }

    private static int toInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    static String now() {
        return format().format(new Date());
    }
}
