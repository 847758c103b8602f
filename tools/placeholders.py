# Placeholder art for the app and the stand-in skin plugin: solid shapes on transparent backgrounds, no real artwork.
"""Writes one-shape PNGs with the standard library only (zlib + struct).

Run from anywhere: python3 tools/placeholders.py
Outputs: src/main/res/drawable-nodpi/<name>.png and stubs/plugin/res/drawable-nodpi/<name>.png
"""
import os
import struct
import zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_DIR = os.path.join(ROOT, "src", "main", "res", "drawable-nodpi")
PLUGIN_DIR = os.path.join(ROOT, "stubs", "plugin", "res", "drawable-nodpi")

# name -> (width, height, shape, (r, g, b, a))
APP = {
    # Weather backgrounds: full-screen, drawn scaled. Day mid tones, night dark: white text keeps 4.5:1
    # on each, and on the effect sprites below (all but the small particles) drawn over them.
    "bg_1_d": (36, 64, "rect", (0x2E, 0x6E, 0xA6, 255)),   # clear day: sky blue
    "bg_1_n": (36, 64, "rect", (0x10, 0x1C, 0x3A, 255)),   # clear night: navy
    "bg_2_d": (36, 64, "rect", (0x52, 0x60, 0x70, 255)),   # cloudy day: blue-grey
    "bg_2_n": (36, 64, "rect", (0x2A, 0x31, 0x3B, 255)),   # cloudy night
    "bg_3_d": (36, 64, "rect", (0x62, 0x62, 0x5A, 255)),   # fog day: warm grey
    "bg_3_n": (36, 64, "rect", (0x3A, 0x3A, 0x36, 255)),   # fog night
    "bg_4_d": (36, 64, "rect", (0x4A, 0x66, 0x80, 255)),   # rain day: slate
    "bg_4_n": (36, 64, "rect", (0x1C, 0x2A, 0x38, 255)),   # rain night
    "bg_5_d": (36, 64, "rect", (0x7A, 0x6E, 0x96, 255)),   # thunder day: dusky purple
    "bg_5_n": (36, 64, "rect", (0x24, 0x1C, 0x36, 255)),   # thunder night
    "bg_6_d": (36, 64, "rect", (0x3A, 0x6A, 0x86, 255)),   # snow day: icy
    "bg_6_n": (36, 64, "rect", (0x2C, 0x3A, 0x4C, 255)),   # snow night
    "bg_13_d": (36, 64, "rect", (0x45, 0x6E, 0x96, 255)),  # fallback day
    "bg_13_n": (36, 64, "rect", (0x1E, 0x26, 0x36, 255)),  # fallback night
    # Weather icons by QWeather code.
    "icon_100": (48, 48, "oval", (0xFF, 0xC1, 0x07, 255)),     # clear: yellow sun
    "icon_101": (48, 48, "oval", (0x9E, 0x9E, 0x9E, 255)),     # cloudy: grey
    "icon_104": (48, 48, "oval", (0x75, 0x75, 0x75, 255)),     # overcast: dark grey
    "icon_150": (48, 48, "oval", (0x1A, 0x3A, 0x8C, 255)),     # clear night: dark blue
    "icon_151": (48, 48, "oval", (0x5C, 0x6B, 0x8A, 255)),     # cloudy night: grey-blue
    "icon_300": (48, 48, "drop", (0x4F, 0xA3, 0xE0, 255)),     # shower: light blue drop
    "icon_302": (48, 48, "drop", (0x8E, 0x44, 0xAD, 255)),     # thundershower: purple
    "icon_305": (48, 48, "drop", (0x42, 0x8B, 0xCA, 255)),     # light rain: blue drop
    "icon_306": (48, 48, "drop", (0x1E, 0x6F, 0xB8, 255)),     # moderate rain
    "icon_307": (48, 48, "drop", (0x0D, 0x47, 0xA1, 255)),     # heavy rain
    "icon_400": (48, 48, "oval", (0xE3, 0xF2, 0xFD, 255)),     # light snow: white-blue
    "icon_404": (48, 48, "oval", (0xB3, 0xE5, 0xFC, 255)),     # sleet: light blue
    "icon_501": (48, 48, "roundrect", (0xCF, 0xD8, 0xDC, 255)),  # fog: pale grey
    "icon_999": (48, 48, "roundrect", (0xBD, 0xBD, 0xBD, 255)),  # unknown
    # Effect sprites: the large ones mid or dark tones, so white text over them stays readable.
    "sun_icon": (96, 96, "oval", (0xA0, 0x60, 0x00, 255)),
    "bg_fine_night_moon": (80, 80, "oval", (0x73, 0x70, 0x58, 255)),
    "cloudy_day_1": (120, 60, "oval", (0x74, 0x74, 0x74, 235)),
    "cloudy_day_2": (120, 60, "oval", (0x6C, 0x6C, 0x6C, 225)),
    "cloudy_day_3": (120, 60, "oval", (0x64, 0x64, 0x64, 215)),
    "cloudy_day_4": (120, 60, "oval", (0x5C, 0x5C, 0x5C, 205)),
    "cloudy_night1": (120, 60, "oval", (0x60, 0x68, 0x76, 220)),
    "cloudy_night2": (120, 60, "oval", (0x50, 0x58, 0x66, 210)),
    "fog_cloud_1": (160, 40, "oval", (0x70, 0x70, 0x6C, 160)),
    "fog_cloud_2": (160, 40, "roundrect", (0x66, 0x66, 0x62, 140)),
    "raindrop_s": (3, 10, "drop", (0x90, 0xC8, 0xF0, 220)),
    "raindrop_m": (4, 14, "drop", (0x90, 0xC8, 0xF0, 220)),
    "raindrop_l": (5, 18, "drop", (0x90, 0xC8, 0xF0, 220)),
    "raindrop_xl": (6, 22, "drop", (0x90, 0xC8, 0xF0, 220)),
    "raindrop_2xl": (8, 28, "drop", (0x90, 0xC8, 0xF0, 220)),
    "lightning_1": (30, 90, "triangle", (0xFF, 0xEB, 0x3B, 255)),
    "lightning_2": (24, 80, "triangle", (0xFF, 0xF5, 0x9D, 255)),
    "snowflake_tiny": (4, 4, "oval", (0xFF, 0xFF, 0xFF, 255)),
    "snowflake_s": (8, 8, "oval", (0xFF, 0xFF, 0xFF, 255)),
    "snowflake_m": (12, 12, "oval", (0xFF, 0xFF, 0xFF, 255)),
    "snowflake_l": (16, 16, "oval", (0xFF, 0xFF, 0xFF, 255)),
    "snowflake_xl": (20, 20, "oval", (0xFF, 0xFF, 0xFF, 255)),
    "snowflake_xxl": (24, 24, "oval", (0xFF, 0xFF, 0xFF, 255)),
    "snow_flower_22": (22, 22, "oval", (0xFF, 0xFF, 0xFF, 255)),
    "snow_flower_24": (24, 24, "oval", (0xFF, 0xFF, 0xFF, 255)),
    # UI.
    "ic_edit_clear": (24, 24, "oval", (0x9E, 0x9E, 0x9E, 255)),
    "ic_theme_bg_select": (64, 40, "roundrect", (0x26, 0x8B, 0xD2, 255)),  # accent blue
    "ic_theme_bg_bg": (64, 40, "roundrect", (0xE0, 0xE0, 0xE0, 255)),      # neutral grey
    "notice_item_bg": (64, 24, "rect", (0xFA, 0xFA, 0xFA, 255)),           # near-white row
    "notice_item_bg_drag": (64, 24, "rect", (0xFF, 0xF5, 0x9D, 255)),      # light yellow row
    "sun": (36, 36, "oval", (0xFF, 0x98, 0x00, 255)),
    "moon": (36, 36, "oval", (0xEE, 0xEE, 0xCC, 255)),
    "single_water_drop": (40, 40, "drop", (0x64, 0xB5, 0xF6, 200)),
    "ic_loading_sun": (48, 48, "oval", (0xFF, 0x8F, 0x00, 255)),
    "ic_loading_cloud": (56, 36, "oval", (0x9E, 0x9E, 0x9E, 255)),
    "ic_logo": (96, 96, "oval", (0xFF, 0x70, 0x43, 255)),                  # coral, not sun_icon yellow
    "ic_city_local": (24, 24, "drop", (0xE5, 0x39, 0x35, 255)),            # red location marker
    "ic_city": (24, 24, "roundrect", (0x42, 0x8B, 0xCA, 255)),             # blue saved-city marker
    "ic_delete": (48, 48, "rect", (0xD3, 0x2F, 0x2F, 255)),                # red delete button
    "ic_close": (32, 32, "oval", (0x61, 0x61, 0x61, 255)),                 # dark grey close button
}

# Stand-in skin plugin: same names as the app, deliberately different so tests can tell them apart.
#   icon_100: magenta square  #FF00FF  (app: yellow circle    #FFC107)
#   icon_101: green square    #00C853  (app: grey circle      #9E9E9E)
#   icon_104: orange triangle #FF6D00  (app: dark grey circle #757575)
#   icon_305: black square    #000000  (app: blue drop        #428BCA)
PLUGIN = {
    "icon_100": (48, 48, "rect", (0xFF, 0x00, 0xFF, 255)),
    "icon_101": (48, 48, "rect", (0x00, 0xC8, 0x53, 255)),
    "icon_104": (48, 48, "triangle", (0xFF, 0x6D, 0x00, 255)),
    "icon_305": (48, 48, "rect", (0x00, 0x00, 0x00, 255)),
}


def inside(shape, x, y, w, h):
    """Is the pixel centre (x+.5, y+.5) inside the shape filling a w*h box?"""
    px, py = x + 0.5, y + 0.5
    if shape == "rect":
        return True
    if shape == "oval":
        return ((px - w / 2) / (w / 2)) ** 2 + ((py - h / 2) / (h / 2)) ** 2 <= 1
    if shape == "roundrect":
        r = min(w, h) / 4
        cx = min(max(px, r), w - r)
        cy = min(max(py, r), h - r)
        return (px - cx) ** 2 + (py - cy) ** 2 <= r * r
    if shape == "triangle":  # apex at top centre, base at bottom
        half = (w / 2) * (py / h)
        return abs(px - w / 2) <= half
    if shape == "drop":  # triangle on top of a circle filling the bottom
        r = min(w / 2, h / 2)
        cy = h - r
        if py >= cy:
            return (px - w / 2) ** 2 + (py - cy) ** 2 <= r * r
        return abs(px - w / 2) <= r * (py / cy)
    raise ValueError(shape)


def png(w, h, shape, rgba):
    rows = b"".join(
        b"\x00" + b"".join(bytes(rgba) if inside(shape, x, y, w, h) else b"\0\0\0\0" for x in range(w))
        for y in range(h))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


def write_all(table, folder):
    os.makedirs(folder, exist_ok=True)
    for name, (w, h, shape, rgba) in table.items():
        with open(os.path.join(folder, name + ".png"), "wb") as f:
            f.write(png(w, h, shape, rgba))


if __name__ == "__main__":
    write_all(APP, APP_DIR)
    write_all(PLUGIN, PLUGIN_DIR)
    print("wrote %d app + %d plugin placeholders" % (len(APP), len(PLUGIN)))
