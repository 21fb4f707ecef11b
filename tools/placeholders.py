#!/usr/bin/python3
# Writes the game's placeholder pictures and sprite-sheet XML into src/main/assets (plain solid
# shapes, no real art): every path the game code loads, at the size the code expects, one solid
# colour per kind of thing, a word on each button, digits in each cell of a number sheet.
# Needs python3-pil. Run from the project root.
import os, re, glob
from PIL import Image, ImageDraw, ImageFont

OUT = "src/main/assets"
FONT = "src/main/assets/fonts/fzsh.ttf"   # a copy of wqy-microhei.ttc (fonts-wqy-microhei)

# colours by kind
BG = {"menu": (40, 60, 110), "map": (40, 110, 60), "shop": (110, 70, 30), "status": (70, 40, 100),
      "help": (30, 90, 100), "story": (90, 30, 60), "level": (60, 60, 60), "over": (50, 20, 20)}
BUTTON, BUTTON2 = (230, 150, 20), (250, 220, 90)   # idle / pressed or selected
ICON, PANEL, TEXT, DIGIT = (60, 150, 200), (150, 130, 90), (120, 120, 150), (30, 30, 30)
WEAPON = {"bishou": (200, 60, 60), "dao": (60, 180, 80), "jian": (80, 90, 220),
          "yifu": (170, 120, 200), "kuzi": (120, 90, 50), "xiezi": (90, 160, 160), "xue": (220, 40, 90)}

# (regex on the path, (w, h), colour, label); the first match wins
RULES = [
    (r"menu/(menubg1|help\d|story\d)\.jpg|status/bg[12]\.jpg|shop/shopbg\d\.jpg", (854, 480), None, None),
    (r"menu/abouts\.png", (854, 480), BG["help"], "关于 本游戏"),
    (r"map/mapbg\.jpg", (1280, 720), BG["map"], None),
    (r"menu/loadingbg\.jpg", (427, 480), (20, 20, 40), None),
    (r"level/level\dhou\.jpg", (1280, 480), BG["level"], None),
    (r"level/level\dqian\.png", (1280, 120), (90, 80, 60), None),
    (r"menu/(newgame1|continue1)\.png", (133, 87), BUTTON, None),
    (r"menu/(exit|more|help|about|options1)\.png", (57, 57), BUTTON, None),
    (r"menu/options2\.png", (135, 350), PANEL, None),
    (r"menu/options\.png", (100, 80), BUTTON, "菜单"),
    (r"menu/menubg2\.png", (200, 100), PANEL, None),
    (r"menu/logo\.png", (400, 100), (200, 40, 40), "英雄"),
    (r"menu/guang\d\.png", (400, 60), None, None),
    (r"menu/openbg\.png", (800, 250), (120, 40, 40), "英雄"),
    (r"menu/loadinglog\d\.png", (167, 180), (160, 40, 40), None),
    (r"menu/loadingtitle\d\.png", (94, 60), (200, 160, 40), None),
    (r"menu/loadtext\d\.png", (300, 40), TEXT, "载入提示"),
    (r"other/.*", (200, 100), (40, 40, 40), None),
    (r"shop/frame_bg\.png", (367, 200), PANEL, None),
    (r"shop/frame_(yes|no)\.png", (149, 82), BUTTON, None),
    (r"shop/frame_(exit|new|buy|backmap)\.png", (240, 60), TEXT, None),
    (r"shop/ui_back\.png", (80, 80), BUTTON, "关闭"),
    (r"map/shop\.png", (167, 167), BUTTON, "商店"),
    (r"map/hero\.png", (133, 133), BUTTON, "英雄"),
    (r"map/(back0|start0)\.png", (150, 100), BUTTON, None),
    (r"map/scale\.png", (67, 67), BUTTON, "缩放"),
    (r"map/textbg\.png", (525, 50), PANEL, None),
    (r"map/level\d+\.png", (40, 40), (200, 200, 60), None),
    (r"map/jiantou\.png", (40, 50), (250, 60, 60), "↓"),
    (r"teach/frame\d\.png", (300, 150), PANEL, None),
    (r"teach/jiantou\d\.png", (60, 60), (250, 60, 60), "→"),
    (r"teach/.*", (300, 100), TEXT, None),
    (r"shop/(frame|guo)\.png", (120, 120), (90, 90, 90), None),
    (r"shop/left_ui\.png", (160, 370), PANEL, None),
    (r"shop/ui_(jineng|fangyu|qita|wuqi|shenqi)\.png", (160, 66), BUTTON, None),
    (r"shop/ui_money\.png", (120, 120), (230, 200, 40), "金币"),
    (r"shop/ui_magatama\d\.png", (60, 60), (60, 200, 120), "勾玉"),
    (r"shop/ui_money(red|yellow)\.png", (100, 24), None, None),
    (r"shop/dengji\d\.png", (60, 16), (200, 200, 200), None),
    (r"shop/ui_(mianfei|goumai\d)\.png", (170, 100), BUTTON, None),
    (r"shop/banner\d\.png", (133, 67), (200, 60, 160), None),
    (r"shop/(w_|s_|q_|xue|w_money).*", (300, 200), None, None),
    (r"shop/.*", (120, 120), None, None),
    (r"status/t2bg\.png", (340, 100), PANEL, None),
    (r"status/t2.*", (60, 60), ICON, None),
    (r"status/bg3\.png", (420, 280), PANEL, None),
    (r"status/t1\.png", (300, 300), TEXT, None),
    (r"status/t4\.png", (420, 250), TEXT, None),
    (r"status/t4k\.png", (67, 67), (60, 200, 60), "√"),
    (r"status/btn\d\d\.png", (91, 66), None, None),
    (r"game/ui_change\d?\.png", (70, 70), BUTTON, None),
    (r"game/ui_skill\.png", (80, 80), (200, 200, 200), None),
    (r"game/ui_rocker\.png", (160, 160), (90, 90, 140), None),
    (r"game/ui_hpframe\d\.png", (300, 30), None, None),
    (r"game/BossLife\d\.png", (400, 24), None, None),
    (r"game/BossBuff\d+\.png", (100, 30), (200, 60, 200), None),
    (r"game/vfx\d\.png", (80, 80), (250, 250, 200), None),
    (r"game/update[13]\.png", (300, 60), (230, 200, 40), "升级"),
    (r"game/.*", (120, 60), TEXT, None),
    (r"over/overbg\.png", (600, 400), BG["over"], None),
    (r"over/s\d\.png", (40, 40), (230, 200, 40), None),
    (r"over/(next1|relife1|shop1)\.png", (150, 80), BUTTON, None),
    (r"over/.*", (200, 60), TEXT, None),
    (r"skill/.*", (320, 180), (250, 200, 120), None),
]
LABELS = {"newgame1": "新游戏", "continue1": "继续", "exit": "退出", "more": "更多", "help": "帮助",
          "about": "关于", "options1": "设置", "frame_yes": "是", "frame_no": "否", "frame_exit": "退出游戏？",
          "frame_new": "开始新游戏？", "frame_buy": "购买？", "frame_backmap": "返回地图？", "back0": "返回",
          "start0": "出发", "ui_jineng": "技能", "ui_fangyu": "防具", "ui_qita": "其他", "ui_wuqi": "武器",
          "ui_shenqi": "神器", "ui_mianfei": "免费", "ui_goumai1": "购买", "ui_goumai2": "购买",
          "next1": "下一关", "relife1": "复活", "shop1": "商店", "ui_change": "换", "ui_change1": "匕",
          "ui_change2": "刀", "ui_change3": "剑", "l_lose": "失败", "t_lose": "失败", "t_win": "胜利",
          "time": "时间", "lianji": "连击", "money": "金币", "tishibg": "", "lianji2": "连击",
          "lianjibg": "", "ui_hpframe1": "生命", "ui_hpframe3": "能量", "ui_hpframe4": "经验",
          "ui_hpframe5": "生命", "frame_bg": "", "ui_rocker": "摇杆", "ui_skill": "技能", "guo": "选中", "frame": "",
          "xue": "药水", "s_xue": "超级药水", "w_money": "兑换金币", "ui_moneyred": "金币",
          "ui_moneyyellow": "勾玉", "q_1": "终极·匕", "q_2": "终极·刀", "q_3": "终极·剑",
          "t2bishou": "匕", "t2dao": "刀", "t2jian": "剑", "t2jinbi": "金", "t2kuzi": "裤", "t2xiezi": "鞋",
          "t2xue": "药", "t2yifu": "衣", "BossLife1": "首领", "BossLife2": "", "BossLife3": "",
          "menubg1": "主菜单", "mapbg": "大地图", "help1": "帮助 1", "help2": "帮助 2", "help3": "帮助 3",
          "story1": "故事 1", "story2": "故事 2", "story3": "故事 3", "bg1": "英雄", "bg2": "英雄",
          "banner1": "买勾玉", "banner2": "", "banner3": "", "loadingbg": "", "menubg2": "", "options2": "", "left_ui": "", "textbg": "",
          "empty1": "攻击", "empty2": "移动", "heromess": "英雄", "shop": "商店", "start": "出发",
          "herolife": "生命", "change": "换武器", "art": "技能", "rocker": "摇杆", "bosslife": "首领",
          "map": "地图", "onchange": "换装", "skill": "技能", "overbg": "", "t_xue": "药水", "ss_xue": "超级药水"}
# overlays drawn over other pictures: one shape on a transparent ground
SHAPES = [(r"shop/guo\.png", "ring"), (r"shop/frame\.png|game/ui_skill\.png", "outline"), (r"(map|teach)/jiantou\d?\.png", "arrow"),
          (r"over/s\d\.png|game/vfx\d\.png", "disc"), (r"game/BossBuff\d+\.png", "disc")]
LABELS.update((n, "") for n in ["frame1", "frame2", "frame3"] + ["guang%d" % i for i in range(1, 7)]
              + ["level%d%s" % (i, k) for i in range(1, 10) for k in ("hou", "qian")])   # grounds under other things
# pictures whose words sit in rows next to what the code draws over them (numbers, check marks)
ROWS = {"t1": [((5, 20 + 80 * i, 175, 65 + 80 * i), w) for i, w in enumerate(("等级", "生命", "攻击", "防御"))],
        "t4": [((7, 0, 120, 65), "音乐"), ((7, 84, 120, 150), "音效"), ((207, 84, 336, 150), "全屏"), ((207, 163, 336, 229), "地图")],
        "left_ui": [((0, k * 220 // 3 - 10, 160, k * 220 // 3 + 56), w) for k, w in enumerate(("武器", "技能", "防具", "其他", "神器"))]}
ROWS["shopbg1"] = ROWS["shopbg2"] = [((0, 0, 854, 480), "商店"), ((160, 20, 210, 46), "勾玉"), ((300, 20, 350, 46), "金币")]
TABS = {"1": "属性", "2": "装备", "3": "技能", "4": "设置"}
ITEM = {"bishou": "匕", "dao": "刀", "jian": "剑", "yifu": "衣", "kuzi": "裤", "xiezi": "鞋", "xue": "药"}
_fonts = {}


def font(size):
    if size not in _fonts:
        _fonts[size] = ImageFont.truetype(FONT, size)
    return _fonts[size]


def label(d, box, text, fg=(255, 255, 255)):
    x0, y0, x1, y1 = box
    if not text:
        return
    w, h = x1 - x0, y1 - y0
    size = max(8, min(72, int(h * 0.6), int(w * 0.9 / max(1, len(text)))))
    f = font(size)
    l, t, r, b = d.textbbox((0, 0), text, font=f)
    d.text((x0 + (w - (r - l)) / 2 - l, y0 + (h - (b - t)) / 2 - t), text, font=f, fill=fg)


def save(img, path):
    full = os.path.join(OUT, path)
    os.makedirs(os.path.dirname(full), exist_ok=True)
    if path.endswith(".jpg"):
        img.convert("RGB").save(full, quality=40)
    else:
        img.convert("RGB").quantize(colors=16).save(full, optimize=True)


def picture(path):
    name = os.path.splitext(os.path.basename(path))[0]
    for rx, size, colour, text in RULES:
        if re.fullmatch(rx, path):
            break
    else:
        raise SystemExit("no rule for " + path)
    if path.startswith("level/"):                # one shade per kind of stage
        colour = tuple(c + 15 * int(name[5]) for c in colour)
    m = re.match(r"(t|w|s|ss|k|j)_([a-z]+)(\d)$", name)
    if m and m.group(2) in WEAPON:               # item icons and previews: colour by item, word + level
        base = WEAPON[m.group(2)]
        colour = tuple(min(255, c + 8 * int(m.group(3))) for c in base)
        if m.group(1) in ("s", "ss"):
            colour = tuple(min(255, c + 60) for c in colour)
        text = {"k": "卡", "j": "技", "t": "", "w": "", "s": "神", "ss": "神"}[m.group(1)] + ITEM[m.group(2)] + m.group(3)
    elif re.fullmatch(r"[a-z]+\d+", name) and path.startswith("skill/"):
        text = re.sub(r"\d+", "", name) + " " + re.sub(r"\D", "", name)
    if colour is None:
        colour = BG.get(name.rstrip("0123456789")) or BG.get(path.split("/")[0]) or ICON
        if name.startswith("btn"):
            colour = BUTTON2 if name.endswith("2") else BUTTON
        if name.endswith("xue"):
            colour = WEAPON["xue"]
        if name.startswith("guang"):
            colour = (180 + 12 * int(name[-1]), 180 + 12 * int(name[-1]), 120)
        if name in ("ui_moneyred", "BossLife1", "ui_hpframe1"):
            colour = (200, 40, 40)
        if name in ("ui_moneyyellow", "BossLife2", "ui_hpframe3"):
            colour = (220, 200, 40)
        if name in ("BossLife3", "ui_hpframe4", "ui_hpframe5"):
            colour = (60, 160, 220)
    if text is None:
        text = LABELS.get(name)
        if name.startswith("btn"):
            text = TABS[name[3]]
        elif text is None:
            text = re.sub(r"\D", "", name) if re.search(r"\d", name) else name
    shape = [sh for rx, sh in SHAPES if re.fullmatch(rx, path)]
    if shape:
        img = Image.new("RGBA", size, (0, 0, 0, 0))
        d = ImageDraw.Draw(img)
        w, h = size[0] - 1, size[1] - 1
        if shape[0] == "ring":
            d.ellipse((0, 0, w, h), outline=BUTTON2, width=max(3, w // 12))
        elif shape[0] == "outline":
            d.rectangle((0, 0, w, h), outline=colour, width=max(3, w // 20))
        elif shape[0] == "arrow":
            d.polygon([(0, 0), (w, 0), (w // 2, h)] if name == "jiantou" or h > w else [(0, 0), (w, h // 2), (0, h)],
                      fill=colour)
        else:
            d.ellipse((0, 0, w, h), fill=colour)
        img.save(os.path.join(OUT, path), optimize=True)
        return
    img = Image.new("RGB", size, colour)
    d = ImageDraw.Draw(img)
    d.rectangle((0, 0, size[0] - 1, size[1] - 1), outline=tuple(c // 2 for c in colour))
    fg = DIGIT if sum(colour) > 450 else (255, 255, 255)
    for box, t in ROWS.get(name, [((0, 0) + size, text)]):
        label(d, box, t, fg)
    save(img, path)


def sheet(path, cells, cw, ch, colour):
    # a row of number cells, cut into equal columns by GameAssets.loadBitmapSheet
    img = Image.new("RGB", (cw * len(cells), ch), colour)
    d = ImageDraw.Draw(img)
    fg = DIGIT if sum(colour) > 450 else (255, 255, 255)
    for i, c in enumerate(cells):
        label(d, (i * cw, 0, (i + 1) * cw, ch), c, fg)
    save(img, path)


def sprite(base, fw, fh, colour, word, frames=12, actions=11):
    # one module per frame in a strip; frame k shows module k; action a plays frame a four times
    step = fw + 2
    img = Image.new("RGB", (step * frames + 2, fh + 2), (0, 0, 0))
    d = ImageDraw.Draw(img)
    xml = ["<Anim>"]
    for k in range(frames):
        x = k * step + 1
        shade = tuple(max(0, min(255, c - 6 * k)) for c in colour)
        d.rectangle((x, 1, x + fw - 1, fh), fill=shade)
        label(d, (x, 1, x + fw, 1 + fh // 3), word, (255, 255, 255))
        label(d, (x, 1 + fh // 3, x + fw, 1 + fh * 2 // 3), str(k), (255, 255, 255))
        xml.append('<Module h="%d" w="%d" x="%d" y="1"/>' % (fh, fw, x))
    for k in range(frames):
        xml.append('<Frame><Sprite m02="%d" m12="%d" module_id="%d"/></Frame>' % (-(fw // 2), -fh, k))
    for a in range(actions):
        xml.append("<Action>" + '<Sequence id="%d"/>' % a * 4 + "</Action>")
    xml.append("</Anim>")
    save(img, base + ".png")
    with open(os.path.join(OUT, base + ".xml"), "w") as f:
        f.write("\n".join(xml) + "\n")


def main():
    src = ""
    for p in glob.glob("src/main/java/com/raldario/hero/**/*.java", recursive=True):
        src += open(p, encoding="utf-8").read()
    paths = set(re.findall(r'"([a-z]+/[A-Za-z_0-9]+\.(?:png|jpg))"', src))
    for n in range(1, 7):
        paths.add("menu/loadtext%d.png" % n)
        for w in ("bishou", "dao", "jian", "yifu", "kuzi", "xiezi"):
            paths.update("shop/%s_%s%d.png" % (k, w, n) for k in ("t", "w"))
        for w in ("bishou", "dao", "jian"):
            paths.update("shop/%s_%s%d.png" % (k, w, n) for k in ("s", "ss"))
    for n in range(1, 6):
        paths.update("shop/k_%s%d.png" % (w, n) for w in ("bishou", "dao", "jian"))
    for n in range(1, 5):
        paths.update("shop/j_%s%d.png" % (w, n) for w in ("bishou", "dao", "jian"))
    paths.update("map/level%d.png" % n for n in range(1, 37))
    for n in range(1, 10):
        paths.update(("level/level%dqian.png" % n, "level/level%dhou.jpg" % n))
    numbers = {"shop/ui_txtred.png": (10, 16, (200, 40, 40)), "shop/ui_textyellow.png": (10, 16, (220, 200, 40)),
               "shop/number_xue.png": (14, 20, (220, 40, 90)), "status/number.png": (20, 30, (70, 40, 100)),
               "game/number_hurt.png": (44, 40, (250, 250, 250)), "game/number_ishurt.png": (44, 40, (200, 40, 40)),
               "game/number_lianji.png": (30, 40, (230, 150, 20)), "game/number_lianji2.png": (30, 40, (250, 220, 90)),
               "game/update2.png": (30, 40, (230, 200, 40)), "over/mnumber.png": (20, 30, (230, 200, 40))}
    for p, (cw, ch, c) in numbers.items():
        paths.discard(p)
        sheet(p, [str(i) for i in range(10)], cw, ch, c)
    paths.discard("over/number.png")
    sheet("over/number.png", [str(i) for i in range(10)] + [":"], 20, 30, (250, 250, 250))
    for p in sorted(paths):
        if not p.startswith(("sprite/", "skill/mengji")):
            picture(p)
    sprite("sprite/bishoudongzuo", 86, 133, WEAPON["bishou"], "匕")
    sprite("sprite/daodongzuo", 86, 133, WEAPON["dao"], "刀")
    sprite("sprite/jiandongzuo", 86, 133, WEAPON["jian"], "剑")
    sprite("sprite/jujiangongji", 86, 133, (60, 60, 180), "剑击")
    sprite("skill/mengji", 86, 133, (250, 160, 60), "猛击")
    widths = [86, 86, 90, 90, 96, 96, 100, 100, 106, 106, 110, 116, 120]     # GameAssets.frameWidths
    heights = [133, 133, 136, 136, 140, 140, 146, 146, 150, 150, 156, 160, 166]
    for n in range(1, 14):
        sprite("sprite/npc%d" % n, widths[n - 1], heights[n - 1], (100 + 11 * n, 90, 150 - 8 * n), "敌" + str(n))


if __name__ == "__main__":
    main()
