#!/usr/bin/env python3
"""Writes the placeholder art: one small PNG (zlib/struct, no PIL) per drawable the app names
(R.drawable.X in app/src/main/java, @drawable/X in app/src/main/res and the manifest) and the
launcher mipmaps. Each is one solid shape: frames a ring with a clear centre, scenes and
backgrounds a fill, *_true an accent shape and *_false the same shape grey, stamps a red ring.
Names a library provides (ps_*, or found in an extracted AAR) and names someone wrote as XML are
skipped. Re-runnable: usage tools/placeholders.py [app dir], default app/ next to tools/."""
import glob, os, re, struct, sys, zlib

APP = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), "..", "app")
MAIN = os.path.join(APP, "src", "main")
RES = os.path.join(MAIN, "res")
GREY, ACCENT, GOLD, RED = "#BDBDBD", "#FF7A00", "#FFCF7D", "#E02020"
# The signature colours, in the order PhotoFrameRepository lists them.
SIGN = ["#000000", "#EA0000", "#E0940B", "#3C82DA", "#10B775", "#884D31", "#AE81AD"]
# Selected/unselected backgrounds of a price item (PriceAdapter): remark 3/1, item 4/2.
PRICE = {1: "#EEEEEE", 2: "#F7F7F7", 3: "#FFCF7D", 4: "#FFF1D6"}
WORDS = {"white": "#FFFFFF", "gray": "#E0E0E0", "grey": "#E0E0E0", "blue": "#3C82DA",
         "red": "#E53935", "green": "#10B775", "orange": "#FF7A00", "black": "#222222"}


def png(path, w, h, inside, color):
    """A w x h RGBA PNG: color where inside(u, v) holds (u, v in -1..1), transparent elsewhere."""
    c = bytes(int(color[i:i + 2], 16) for i in (1, 3, 5)) + b"\xff"
    rows = b"".join(b"\0" + b"".join(c if inside((2 * x + 1) / w - 1, (2 * y + 1) / h - 1, x, y)
                                     else b"\0\0\0\0" for x in range(w)) for y in range(h))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    data = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


SHAPES = [lambda u, v, *_: u * u + v * v <= .72,                      # circle
          lambda u, v, *_: abs(u) <= .75 and abs(v) <= .75,            # square
          lambda u, v, *_: abs(u) + abs(v) <= .9,                      # diamond
          lambda u, v, *_: -.75 <= v <= .75 and abs(u) <= (v + .75) * .6]  # triangle
FILL = lambda *_: True


def ring(k):
    """Shape k as a ring (the stamps)."""
    return [lambda u, v, *_: .4 <= u * u + v * v <= .72,
            lambda u, v, *_: max(abs(u), abs(v)) <= .8 and max(abs(u), abs(v)) >= .6,
            lambda u, v, *_: .65 <= abs(u) + abs(v) <= .92][k % 3]


def border(w, h, b):
    """A frame: b pixels of border, the centre left clear for the photo under it."""
    return lambda u, v, x, y: min(x, y, w - 1 - x, h - 1 - y) < b


def hue(name):
    """A colour fixed by the name: its family picks a hue, its number steps round the wheel."""
    n = int((re.findall(r"\d+", name) or ["0"])[-1])
    h = (zlib.crc32(re.sub(r"\d+", "", name).encode()) / 2 ** 32 + n * .618034) % 1
    i, f = int(h * 6), h * 6 % 1
    v, p, q, t = .85, .85 * .45, .85 * (1 - .55 * f), .85 * (1 - .55 * (1 - f))
    r, g, b = [(v, t, p), (q, v, p), (p, v, t), (p, q, v), (t, p, v), (v, p, q)][i]
    return "#%02X%02X%02X" % (int(r * 255), int(g * 255), int(b * 255))


def colors():
    """Colour values from res/values, so a background thumbnail shows the colour it applies."""
    out = {}
    for f in glob.glob(os.path.join(RES, "values", "*.xml")):
        for k, v in re.findall(r'<color name="(\w+)">\s*(#[0-9A-Fa-f]{6,8})\s*<', open(f).read()):
            out[k] = "#" + v[-6:].upper()
    return out


def background_color(n, vals):
    """Thumbnail ic_background<n>_normal stands at list position i of the background picker, whose
    colour is backgroundColor<i+1> (26 first, 1 at 26, then the seven shape_background_color_bg)."""
    i = {26: 0, 1: 25}.get(n, n - 1)
    if i >= 26:
        return hue("shape_background_color_bg%d" % (i - 25))
    return vals.get("backgroundColor%d" % (i + 1), hue("ic_background%d_normal" % n))


def spec(name, vals):
    """(width, height, shape, colour) for one drawable."""
    n = int((re.findall(r"\d+", name) or ["0"])[-1])
    m = re.match(r"(.*)_(true|false)$", name)
    if m:  # one shape per item, filled accent when selected and grey when not
        k = zlib.crc32(re.sub(r"\d+", "", m.group(1)).encode()) + n
        return 48, 48, SHAPES[k % 4], ACCENT if m.group(2) == "true" else GREY
    if re.fullmatch(r"ic_frame\d+", name):
        return 96, 128, border(96, 128, 10), hue(name)
    if name.startswith("ic_frame_preview"):
        return 48, 64, border(48, 64, 6), hue(name)
    if re.fullmatch(r"ic_scene\d+|ic_banner\d+|shape_background_color_bg\d+", name):
        return 96, 128, FILL, background_color(n + 26, vals) if "color_bg" in name else hue(name)
    if name.startswith("ic_scene_preview"):
        return 48, 64, FILL, hue(name)
    if re.fullmatch(r"ic_background\d+_normal", name):
        return 48, 48, FILL, background_color(n, vals)
    if name.startswith("ic_banner_vip_indicator"):  # odd grey, even (the current page) gold
        return 48, 48, SHAPES[(n - 1) // 2 % 4], GREY if n % 2 else GOLD
    if name.startswith("ic_banner_vip"):
        return 128, 72, FILL, hue(name)
    if name.startswith("ic_stamp"):
        return 64, 64, ring(n), RED
    if name == "ic_pwd_visible":
        return 48, 48, SHAPES[0], "#333333"
    if name == "ic_pwd_gone":
        return 48, 48, ring(0), GREY
    if name == "ic_default_user_photo":
        return 48, 48, SHAPES[0], GREY
    if name.startswith("shape_sign_color"):
        return 32, 32, SHAPES[0], SIGN[(n - 1) % len(SIGN)]
    if name.startswith("shape_price_bg"):
        return 16, 16, FILL, PRICE.get(n, GREY)
    if name.startswith("shape_"):
        word = next((c for w, c in WORDS.items() if w in name), None)
        return 16, 16, FILL, word or hue(name)
    return 48, 48, SHAPES[zlib.crc32(name.encode()) % 4], hue(name)


def referenced():
    names = set()
    for f in glob.glob(os.path.join(MAIN, "java", "**", "*.*"), recursive=True):
        if f.endswith((".kt", ".java")) and not f.endswith(os.sep + "R.java"):
            names |= set(re.findall(r"\bR\.drawable\.(\w+)", open(f, encoding="utf-8").read()))
    for f in glob.glob(os.path.join(RES, "**", "*.xml"), recursive=True) + [
            os.path.join(MAIN, "AndroidManifest.xml")]:
        if os.path.exists(f):
            names |= set(re.findall(r"@drawable/(\w+)", open(f, encoding="utf-8").read()))
    return names


def main():
    vals = colors()
    aars = os.path.join(APP, "target", "aars", "x", "*", "res", "drawable*", "%s.*")
    for name in sorted(referenced()):
        path = os.path.join(RES, "drawable", name + ".png")
        others = [f for f in glob.glob(os.path.join(RES, "drawable*", name + ".*"))
                  if not f.endswith(".png")]
        if name.startswith("ps_") or glob.glob(aars % name) or others:
            if others and os.path.exists(path):
                os.remove(path)  # someone wrote it as XML: theirs wins
            continue
        w, h, shape, color = spec(name, vals)
        png(path, w, h, shape, color)
    launcher = os.path.join(RES, "mipmap", "%s.png")
    png(launcher % "ic_launcher", 48, 48, lambda u, v, *_: max(abs(u), abs(v)) <= .85, "#10B775")
    png(launcher % "ic_launcher_round", 48, 48, SHAPES[0], "#10B775")


if __name__ == "__main__":
    main()
