// Stand-in for the QWeather v7 weather API and v2 city lookup: answers computed from the city id and the date.
package stub;

import static java.time.temporal.ChronoUnit.HOURS;
import static java.time.temporal.ChronoUnit.MINUTES;
import static stub.Json.obj;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;

final class Weather {
    // The only weather codes used. Day fields never use 150/151; the night variant of a code is NIGHT.getOrDefault(code, code).
    static final Map<Integer, String> TEXT = new HashMap<>();
    static {
        for (String c : "100晴 101多云 104阴 150晴 151多云 300阵雨 302雷阵雨 305小雨 306中雨 307大雨 400小雪 404雨夹雪 501雾".split(" "))
            TEXT.put(Integer.valueOf(c.substring(0, 3)), c.substring(3));
    }
    static final Map<Integer, Integer> NIGHT = Map.of(100, 150, 101, 151);
    static final int[] DAY_PICK = {100, 100, 100, 100, 101, 101, 101, 104, 104, 300, 302, 305, 306, 307, 400, 404, 501}; // weighted

    static final String[] WIND = "北风 东北风 东风 东南风 南风 西南风 西风 西北风".split(" ");
    static final String[] SCALE = {"1-2", "1-2", "3-4", "3-4", "4-5", "5-6"};
    static final String[] AIR = "优 良 轻度污染 中度污染 重度污染".split(" ");
    static final String[][] WARN = { // typeName, level, type, sentence
            {"大风", "蓝色", "11B06", "预计未来24小时内将出现6级以上大风，请注意防范。"},
            {"大雾", "黄色", "11B25", "预计未来12小时内将出现能见度小于500米的浓雾，请注意交通安全。"}};
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx");
    static final Pattern LON_LAT = Pattern.compile("\\s*(-?[\\d.]+)\\s*,\\s*(-?[\\d.]+)\\s*");

    record City(String id, String name, String adm2, String adm1, String country, String lat, String lon) {}

    record Day(LocalDate date, int max, int min, int code, int sunrise, int sunset, int humidity, String precip, int pressure,
               int uv, int vis, int windDay, String scaleDay, int windNight, String scaleNight) {}

    final List<City> cities = new ArrayList<>();

    Weather() throws IOException {
        for (String line : Files.readAllLines(Path.of(System.getProperty("stub.cities", "stubs/cities.tsv")), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (!line.startsWith("#") && f.length >= 7) cities.add(new City(f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
        }
    }

    /** A city has a warning when the sum of the digits of its id is odd (e.g. 上海 101020100: yes, 北京 101010100: no). */
    static boolean hasWarning(String id) {
        int sum = 0;
        for (char c : id.toCharArray()) if (c >= '0' && c <= '9') sum += c - '0';
        return sum % 2 == 1;
    }

    /** The JSON answer for a QWeather path, or null if the path is unknown. */
    Json answer(String path, String id) {
        // Every known path answers code 200 even for an unknown or empty location, and no response
        // carries QWeather's fxLink or refer fields.
        ZonedDateTime now = ZonedDateTime.now().truncatedTo(MINUTES);
        LocalDate today = now.toLocalDate();
        String upd = ISO.format(now);
        switch (path) {
            case "/v7/weather/now": {
                Day d = day(id, today);
                int h = now.getHour(), icon = icon(d.code, h);
                Random r = new Random(Objects.hash(id, today, h));
                int temp = tempAt(d, h), scale = d.scaleDay.charAt(0) - '0' + r.nextInt(2);
                return obj("code", "200", "updateTime", upd, "now", obj("obsTime", upd, "temp", temp, "feelsLike", temp - scale / 2,
                        "icon", icon, "text", TEXT.get(icon), "wind360", Math.floorMod(d.windDay * 45 + r.nextInt(21) - 10, 360),
                        "windDir", WIND[d.windDay], "windScale", scale, "windSpeed", scale * 5 + r.nextInt(5),
                        "humidity", d.humidity, "precip", wet(d.code) ? "0." + (1 + r.nextInt(9)) : "0.0",
                        "pressure", d.pressure, "vis", d.vis));
            }
            case "/v7/weather/7d": {
                List<Json> daily = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    Day d = day(id, today.plusDays(i));
                    int night = NIGHT.getOrDefault(d.code, d.code);
                    int moonrise = (d.sunrise + (int) ((d.date.toEpochDay() - 10962) % 29.53 / 29.53 * 1440)) % 1440; // 10962: new moon 2000-01-06
                    daily.add(obj("fxDate", d.date, "sunrise", hm(d.sunrise), "sunset", hm(d.sunset), "moonrise", hm(moonrise),
                            "moonset", hm((moonrise + 745) % 1440), "tempMax", d.max, "tempMin", d.min, "iconDay", d.code,
                            "textDay", TEXT.get(d.code), "iconNight", night, "textNight", TEXT.get(night), "windDirDay", WIND[d.windDay],
                            "windScaleDay", d.scaleDay, "windDirNight", WIND[d.windNight], "windScaleNight", d.scaleNight,
                            "humidity", d.humidity, "precip", d.precip, "pressure", d.pressure, "uvIndex", d.uv, "vis", d.vis));
                }
                return obj("code", "200", "updateTime", upd, "daily", daily);
            }
            case "/v7/weather/24h": {
                List<Json> hourly = new ArrayList<>();
                for (ZonedDateTime t = now.truncatedTo(HOURS).plusHours(1); hourly.size() < 24; t = t.plusHours(1)) {
                    Day d = day(id, t.toLocalDate());
                    Random r = new Random(Objects.hash(id, t));
                    int icon = icon(d.code, t.getHour());
                    hourly.add(obj("fxTime", ISO.format(t), "temp", tempAt(d, t.getHour()), "icon", icon, "text", TEXT.get(icon),
                            "windDir", WIND[d.windDay], "windScale", d.scaleDay, "humidity", d.humidity - r.nextInt(6),
                            "pop", wet(d.code) ? 50 + r.nextInt(41) : r.nextInt(16)));
                }
                return obj("code", "200", "hourly", hourly);
            }
            case "/v7/air/now": {
                Random r = new Random(Objects.hash(id, today, "air"));
                int aqi = 15 + r.nextInt(200), level = aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : 5;
                return obj("code", "200", "now", obj("pubTime", ISO.format(now.truncatedTo(HOURS)), "aqi", aqi, "level", level,
                        "category", AIR[level - 1], "primary", aqi <= 50 ? "NA" : "PM2.5", "pm10", aqi + r.nextInt(30),
                        "pm2p5", aqi * 7 / 10, "no2", 10 + r.nextInt(40), "so2", 2 + r.nextInt(10), "co", "0." + (3 + r.nextInt(7)),
                        "o3", 20 + r.nextInt(120)));
            }
            case "/v7/warning/now": {
                // Warnings here come only from the digit sum of the id and the two fixed kinds in
                // WARN, always starting at 08:00 today and lasting one day, not from any alert
                // actually issued.
                if (!hasWarning(id)) return obj("code", "200", "warning", List.of());
                String name = city(id).map(City::name).orElse(id);
                String[] w = WARN[Math.floorMod(id.hashCode(), WARN.length)];
                ZonedDateTime start = today.atTime(8, 0).atZone(now.getZone());
                String title = name + "气象台发布" + w[0] + w[1] + "预警";
                return obj("code", "200", "warning", List.of(obj("id", id + "-" + today.toString().replace("-", ""),
                        "sender", name + "气象台", "pubTime", ISO.format(start), "title", title, "startTime", ISO.format(start),
                        "endTime", ISO.format(start.plusDays(1)), "status", "active", "level", w[1], "type", w[2], "typeName", w[0],
                        "text", title + "：" + w[3])));
            }
            case "/v7/indices/1d": {
                Day d = day(id, today);
                boolean wet = wet(d.code);
                String[] cloth = "炎热 热 舒适 较冷 冷 寒冷".split(" ");
                int c = d.max >= 30 ? 0 : d.max >= 24 ? 1 : d.max >= 18 ? 2 : d.max >= 10 ? 3 : d.max >= 0 ? 4 : 5;
                return obj("code", "200", "daily", List.of(
                        obj("date", today, "type", 1, "name", "运动指数", "level", wet ? 3 : 1, "category", wet ? "较不宜" : "适宜",
                                "text", wet ? "有降水，建议室内运动。" : "天气较好，适宜户外运动。"),
                        obj("date", today, "type", 2, "name", "洗车指数", "level", wet ? 4 : 1, "category", wet ? "不宜" : "适宜",
                                "text", wet ? "有降水，不宜洗车。" : "无雨，适宜洗车。"),
                        obj("date", today, "type", 3, "name", "穿衣指数", "level", c + 1, "category", cloth[c],
                                "text", "气温" + d.min + "~" + d.max + "°C，请适当增减衣物。")));
            }
            case "/v2/city/lookup":
                return obj("code", "200", "location", lookup(id).stream().map(c -> obj("name", c.name, "id", c.id, "lat", c.lat,
                        "lon", c.lon, "adm2", c.adm2, "adm1", c.adm1, "country", c.country)).toList());
            default:
                return null;
        }
    }

    /** "lon,lat": the nearest city; otherwise every city whose name, adm2 or adm1 contains the text. */
    List<City> lookup(String x) {
        Matcher m = LON_LAT.matcher(x);
        if (m.matches()) {
            double lon = Double.parseDouble(m.group(1)), lat = Double.parseDouble(m.group(2));
            return cities.stream().min(Comparator.comparingDouble(c -> Math.pow(Double.parseDouble(c.lat) - lat, 2)
                    + Math.pow(Double.parseDouble(c.lon) - lon, 2))).stream().toList();
        }
        // Only name, adm2 and adm1 are searched, by plain substring, and every match is returned;
        // QWeather's lookup also accepts a LocationID and returns at most ten results by default.
        return cities.stream().filter(c -> !x.isEmpty() && (c.name.contains(x) || c.adm2.contains(x) || c.adm1.contains(x))).toList();
    }

    Optional<City> city(String id) {
        return cities.stream().filter(c -> c.id.equals(id)).findFirst();
    }

    /** The weather of one city on one day; unknown ids get the weather of latitude 30. */
    Day day(String id, LocalDate date) {
        Random r = new Random(Objects.hash(id, date));
        double lat = city(id).map(c -> Double.parseDouble(c.lat)).orElse(30.0);
        double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 196) / 365.0); // +1 mid July, -1 mid January
        double mean = 17 - (lat - 30) * 0.6 + (6 + (lat - 20) * 0.4) * season;
        int max = Math.max(-10, Math.min(37, (int) Math.round(mean + 3) + r.nextInt(5) - 2));
        int min = max - 5 - r.nextInt(6);
        int code = DAY_PICK[r.nextInt(DAY_PICK.length)];
        if ((code == 400 || code == 404) && max > 4) code = 305; // too warm for snow
        if (code >= 300 && code < 400 && max <= 2) code = max <= 0 ? 400 : 404; // too cold for rain
        boolean wet = wet(code);
        return new Day(date, max, min, code, 375 - (int) Math.round(40 * season), 1110 + (int) Math.round(60 * season),
                wet ? 75 + r.nextInt(20) : 30 + r.nextInt(40), wet ? (1 + r.nextInt(code == 307 ? 40 : 15)) + ".0" : "0.0",
                1000 + r.nextInt(26), code == 100 ? 5 + (int) Math.round(3 * season) + r.nextInt(2) : 1 + r.nextInt(3),
                code == 501 ? 1 + r.nextInt(3) : wet ? 8 + r.nextInt(8) : 16 + r.nextInt(15),
                r.nextInt(8), SCALE[r.nextInt(SCALE.length)], r.nextInt(8), SCALE[r.nextInt(SCALE.length)]);
    }

    static boolean wet(int code) { return code >= 300 && code < 500; }

    /** Night code when the hour is outside 6..17. */
    static int icon(int code, int hour) { return hour < 6 || hour > 17 ? NIGHT.getOrDefault(code, code) : code; }

    /** Coldest at 02:00, warmest at 14:00. */
    static int tempAt(Day d, int hour) {
        return d.min + (int) Math.round((d.max - d.min) * (1 + Math.cos(2 * Math.PI * (hour - 14) / 24)) / 2);
    }

    static String hm(int minutes) { return String.format("%02d:%02d", minutes / 60, minutes % 60); }
}
