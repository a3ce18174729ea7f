#!/usr/bin/env python3
"""Stand-in for the app's backends (Python 3 standard library only).

Start:  python3 stubs/server/server.py --port 8080
(tests: com.eldero.android.testsupport.TestServer.start() runs it on a free port)

The app's Backend setting sends every named address here as
http://127.0.0.1:PORT/<original-host>/<original-path>; a request is routed on the path after the
host segment (the host tells apart backends that share a path). What it answers:
  * the signed gateway (JPaaS, .../jpaas-jags-server/interface/): createsign.do signs the sorted
    fields with HMAC-SHA256 and a server secret; gateway.do checks the sign (a wrong one gets
    {"code":"401"}) and answers {"code":"200","data":<answer>} from the handler of interface_id
    (app_id/interface_id first), the params being biz_content's: channels, news components,
    articles, comments and likes, favourites and light-app orders, search and hot words, sites,
    messages and notices, credits, analytics, uploads, light-app keys, privacy policy, splash;
  * JIS (.../JIS/<action>.do, params plain or AES-encrypted with the app's key): sign-in with the
    data file's user, SMS code, WeChat/Alipay ids, token refresh, tickets, user info by token;
  * the e-licence REST service (ecert.isdapp.shandong.gov.cn): open-id from a ticket, then the
    user's licences, subscriptions and their order, details, QR codes, usage records, regions,
    feedback; a missing or stale openId gets code 540 (signed out);
  * the legacy interfaces/*.do calls (search, columns, cards, subscriptions, feedback, face
    check, social-card signature, enterprise binding, consulting, guides, case query, ...), the
    pages BaseConfig builds, the registration SDK (203.0.113.10), the robot, street-view and
    licence-router (203.0.113.24) pages;
  * /img/<name>.png: a tiny placeholder PNG made here (the data file's image URLs point at it).
Everything comes from data.json beside this file ("{base}" in it stands for this server's own
address); what the app adds or removes is kept in memory until the server stops.
"""
import argparse
import base64
import hashlib
import hmac
import json
import os
import re
import struct
import sys
import threading
import time
import uuid as uuidlib
import zlib
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
SECRET = b"stand-in-gateway-secret"
LOCK = threading.RLock()
DATA = {}
SESSIONS = {}        # token -> loginname
REFRESH = {}         # refresh token -> loginname
TICKETS = {}         # ticket -> loginname

ROUTES = []          # (regex on "host/path" or on "path", handler)
GATEWAY = {}         # "app_id/interface_id" or "interface_id" -> handler(params, req)


class Reply(Exception):
    """Raised by a handler to answer with something other than its return value."""

    def __init__(self, body, status=200, ctype="application/json;charset=UTF-8"):
        Exception.__init__(self)
        self.body, self.status, self.ctype = body, status, ctype


def route(*patterns, host=None):
    """Registers a handler for paths (after the host segment) that end with one of the patterns
    (regexes); with host= only for that host. Host-bound routes are tried first."""
    def deco(fn):
        for p in patterns:
            entry = (host, re.compile("(^|/)" + p + "$"), fn)
            if host:
                ROUTES.insert(0, entry)
            else:
                ROUTES.append(entry)
        return fn
    return deco


def GATEWAY_LOWER():
    return {k.lower(): v for k, v in GATEWAY.items() if "/" not in k}


def iface(*names):
    """Registers a gateway handler under interface ids, optionally "app_id/interface_id"."""
    def deco(fn):
        for n in names:
            GATEWAY[n] = fn
        return fn
    return deco


# ---------------------------------------------------------------- helpers over the data

def now_ms():
    return int(time.time() * 1000)


def new_id():
    return uuidlib.uuid4().hex


def page(items, p, default_size=10):
    """Cuts one page out of a list; page numbers count from 1, size from pagesize/pageSize/num."""
    no = to_int(first(p, "pageNo", "pageno", "page", "pageIndex", "currentPage", "current", "pagenum"), 1)
    size = to_int(first(p, "pageSize", "pagesize", "num", "size", "rows", "limit"), default_size)
    no, size = max(no, 1), max(size, 1)
    return items[(no - 1) * size:no * size]


def to_int(v, default=0):
    try:
        return int(str(v).strip())
    except (TypeError, ValueError):
        return default


def first(p, *keys, default=""):
    for k in keys:
        v = p.get(k)
        if v not in (None, "", "null", "undefined"):
            return v
    return default


def site_of(p):
    """The site a request names; an unknown or missing one means the default site."""
    sid = first(p, "siteid", "siteId", "site_id", "webid")
    ids = [s["iid"] for s in DATA["sites"]]
    return sid if sid in ids else DATA["defaultSite"]


def find(items, key, value):
    for it in items:
        if str(it.get(key)) == str(value):
            return it
    return None


def matches(text, keyword):
    return bool(keyword) and keyword.lower() in (text or "").lower()


# ---------------------------------------------------------------- AES (the app's CryptoUtil: key's first 16
# bytes, zero-padded; ECB without an iv, CBC with one; PKCS#7 padding; Base64 text)

def _aes_tables():
    sbox, p, q = [0] * 256, 1, 1
    while True:
        p = p ^ ((p << 1) & 0xff) ^ (0x1b if p & 0x80 else 0)
        q ^= q << 1
        q ^= q << 2
        q ^= q << 4
        q &= 0xff
        q ^= 0x09 if q & 0x80 else 0
        x = q ^ ((q << 1) | (q >> 7)) ^ ((q << 2) | (q >> 6)) ^ ((q << 3) | (q >> 5)) ^ ((q << 4) | (q >> 4))
        sbox[p] = (x ^ 0x63) & 0xff
        if p == 1:
            break
    sbox[0] = 0x63
    inv = [0] * 256
    for i, v in enumerate(sbox):
        inv[v] = i
    return sbox, inv


SBOX, INV_SBOX = _aes_tables()


def _xt(a):
    return ((a << 1) ^ 0x1b) & 0xff if a & 0x80 else a << 1


def _mul(a, b):
    out = 0
    while b:
        if b & 1:
            out ^= a
        a, b = _xt(a), b >> 1
    return out


def _round_keys(key):
    w = [list(key[i:i + 4]) for i in range(0, 16, 4)]
    rcon = 1
    for i in range(4, 44):
        t = list(w[i - 1])
        if i % 4 == 0:
            t = [SBOX[b] for b in t[1:] + t[:1]]
            t[0] ^= rcon
            rcon = _xt(rcon)
        w.append([a ^ b for a, b in zip(w[i - 4], t)])
    return [sum(w[r * 4:r * 4 + 4], []) for r in range(11)]


def _block(state, keys, decrypt):
    s = [a ^ b for a, b in zip(state, keys[10 if decrypt else 0])]
    for r in (range(9, -1, -1) if decrypt else range(1, 11)):
        if decrypt:
            s = [s[(i - 4 * (i % 4)) % 16] for i in range(16)]          # inverse ShiftRows
            s = [INV_SBOX[b] for b in s]
            s = [a ^ b for a, b in zip(s, keys[r])]
            if r:
                s = sum(([_mul(c[0], 14) ^ _mul(c[1], 11) ^ _mul(c[2], 13) ^ _mul(c[3], 9),
                          _mul(c[0], 9) ^ _mul(c[1], 14) ^ _mul(c[2], 11) ^ _mul(c[3], 13),
                          _mul(c[0], 13) ^ _mul(c[1], 9) ^ _mul(c[2], 14) ^ _mul(c[3], 11),
                          _mul(c[0], 11) ^ _mul(c[1], 13) ^ _mul(c[2], 9) ^ _mul(c[3], 14)]
                         for c in (s[i:i + 4] for i in range(0, 16, 4))), [])
        else:
            s = [SBOX[b] for b in s]
            s = [s[(i + 4 * (i % 4)) % 16] for i in range(16)]          # ShiftRows
            if r < 10:
                s = sum(([_xt(c[0]) ^ _xt(c[1]) ^ c[1] ^ c[2] ^ c[3], c[0] ^ _xt(c[1]) ^ _xt(c[2]) ^ c[2] ^ c[3],
                           c[0] ^ c[1] ^ _xt(c[2]) ^ _xt(c[3]) ^ c[3], _xt(c[0]) ^ c[0] ^ c[1] ^ c[2] ^ _xt(c[3])]
                         for c in (s[i:i + 4] for i in range(0, 16, 4))), [])
            s = [a ^ b for a, b in zip(s, keys[r])]
    return s


def _key16(text):
    return (text.encode("utf-8") + b"\0" * 16)[:16]


def aes_encrypt(text, key, iv=None):
    keys, data = _round_keys(_key16(key)), text.encode("utf-8")
    pad = 16 - len(data) % 16
    data += bytes([pad]) * pad
    prev, out = list(_key16(iv)) if iv else None, []
    for i in range(0, len(data), 16):
        blk = list(data[i:i + 16])
        if prev:
            blk = [a ^ b for a, b in zip(blk, prev)]
        prev = _block(blk, keys, False) if iv else None
        out += prev if iv else _block(blk, keys, False)
    return base64.b64encode(bytes(out)).decode()


def aes_decrypt(text, key, iv=None):
    """The plain text, or None when the text is no cipher text of this key."""
    try:
        data = base64.b64decode(text.replace(" ", "+"))
        if not data or len(data) % 16:
            return None
        keys, prev, out = _round_keys(_key16(key)), list(_key16(iv)) if iv else None, []
        for i in range(0, len(data), 16):
            blk = _block(list(data[i:i + 16]), keys, True)
            if prev:
                blk = [a ^ b for a, b in zip(blk, prev)]
                prev = list(data[i:i + 16])
            out += blk
        pad = out[-1]
        if not 1 <= pad <= 16 or out[-pad:] != [pad] * pad:
            return None
        return bytes(out[:-pad]).decode("utf-8")
    except (ValueError, UnicodeDecodeError):
        return None


# ---------------------------------------------------------------- users and sign-in

def user_by(p):
    """The signed-in user a call names: a token (or ticket) must be a live one; without one, a
    known login name, uuid or user id (the gateway's calls carry those, not the token).
    None means signed out."""
    tok = first(p, "token", "accessToken", "access_token", "ticket", "Authorization")
    if tok:
        tok = tok.replace("Bearer ", "")
        name = SESSIONS.get(tok) or TICKETS.get(tok)
        return find(DATA["users"], "loginname", name) if name else None
    for key in ("userId", "userid", "uuid", "loginname", "loginName", "loginid", "account", "lgname", "mobile", "userName"):
        v = p.get(key)
        if v:
            for u in DATA["users"]:
                if v in (u["uuid"], u["loginname"], u["mobile"], u["userid"]):
                    return u
    return None


def sign_in(user):
    token, refresh = "tk" + new_id(), "rt" + new_id()
    SESSIONS[token] = user["loginname"]
    REFRESH[refresh] = user["loginname"]
    return token, refresh


def user_json(u, token="", refresh=""):
    out = {k: v for k, v in u.items() if k != "password"}
    out.update({"token": token, "refreshtoken": refresh, "usertype": u.get("type", "1")})
    return out


# ---------------------------------------------------------------- JIS sign-in stand-in

def signed_out(msg="用户未登录或登录已失效"):
    return {"result": "false", "success": False, "retcode": "900001", "code": "401", "msg": msg, "message": msg}


def jis_ok(data, **more):
    out = {"result": "true", "success": True, "retcode": "000000", "code": "200", "msg": "成功", "message": "成功",
           "data": data}
    out.update(more)
    return out


def merged(p):
    """The JIS calls may carry their fields inside one JSON field (params, data, userinfo...),
    plain or AES-encrypted with the app's JIS key."""
    out = dict(p)
    for k in ("params", "param", "data", "userinfo", "userInfo", "json", "content"):
        v = p.get(k)
        if v and not v.strip().startswith("{"):
            v = next((t for t in (aes_decrypt(v, key) for key in DATA["appKeys"].values()) if t), v)
        if v and v.strip().startswith("{"):
            try:
                out.update({a: b if isinstance(b, str) else json.dumps(b, ensure_ascii=False) if b is not None else ""
                            for a, b in json.loads(v).items()})
            except ValueError:
                pass
    return out


JIS_ACTIONS = {}


def jis(*names):
    def deco(fn):
        for n in names:
            JIS_ACTIONS[n.lower()] = fn
        return fn
    return deco


@route(r"[Jj][Ii][Ss]/(.*/)?[^/]+", r"jis-server/(.*/)?[^/]+")
def jis_call(p, req):
    """JIS: the action is the last path segment (…/login.do) or the interfaceName/method field."""
    p = merged(p)
    action = first(p, "interfaceName", "interface_id", "method", "action") or req.path_only.rsplit("/", 1)[-1]
    action = action.split(".")[0].lower()
    fn = JIS_ACTIONS.get(action)
    if fn is None:
        return {"result": "false", "retcode": "404", "msg": "接口不存在：" + action}
    p["_files"] = req.files
    return fn(p)


@jis("login", "userLogin", "sdzwLogin", "loginByPwd", "doLogin", "perLogin", "corLogin")
def jis_login(p):
    name = first(p, "loginname", "loginName", "account", "name", "username", "userName", "mobile", "phone")
    pwd = first(p, "password", "pwd", "pass", "passWord")
    u = next((u for u in DATA["users"] if name in (u["loginname"], u["mobile"], u["cardid"])), None)
    if u is None or u["password"] != pwd:
        return {"result": "fail", "success": False, "retcode": "100001", "msg": "用户名或密码不正确",
                "message": "用户名或密码不正确"}
    token, refresh = sign_in(u)
    member = user_json(u, token, refresh)
    ticket = "st" + new_id()
    TICKETS[ticket] = u["loginname"]
    member["ticket"] = ticket
    return jis_ok(member, member=member)


def old_account(answer):
    """The old account screens (UserPresenter) read the whole answer AES-encrypted (CBC) with their key."""
    return aes_encrypt(json.dumps(answer, ensure_ascii=False), DATA["appKeys"]["account"], DATA["accountIv"])


@jis("requestSDZWLogin")
def jis_account_login(p):
    return old_account(jis_login(p))


@jis("requestLoginquick", "loginquick", "requestWechatLoginquick", "wechatLogin", "wxLogin", "alipayLogin",
     "thirdLogin", "openidLogin")
def jis_third_login(p):
    """Quick sign-in: an account (mobile) with the SMS code, or a WeChat open id / Alipay user id
    bound to a user."""
    if first(p, "account", "mobile") and first(p, "code"):
        return jis_phone_login({"mobile": first(p, "account", "mobile"), "code": p["code"]})
    oid = first(p, "openid", "openId", "weChatId", "wechatId", "unionid", "alipayUserId", "alipayId", "authCode", "code")
    u = next((u for u in DATA["users"] if oid and oid in (u.get("wechatOpenId"), u.get("alipayUserId"))), None)
    if u is None:
        return {"result": "false", "success": False, "retcode": "100005", "msg": "该账号未绑定，请先注册或绑定",
                "message": "该账号未绑定"}
    return jis_login({"loginname": u["loginname"], "password": u["password"]})


def add_user(loginname, password, name, mobile, email, user_type):
    """A new account, not yet verified (auth level 0), kept with the data file's users."""
    u = {"loginname": loginname, "password": password, "uuid": new_id(),
         "userid": str(10000 + len(DATA["users"]) + 1), "name": name, "realname": "", "mobile": mobile,
         "phone": mobile, "email": email, "cardid": "", "authlevel": "0", "isauth": "0", "type": user_type,
         "sex": "", "nation": "", "address": "", "paperstype": ""}
    DATA["users"].append(u)
    return u


@jis("sendCode", "requestSendCode", "requestPhoneCode", "sendSmsCode", "smscode")
def jis_send_code(p):
    """The code the SMS carries is the answer's data: the app checks what the user types against it."""
    phone = first(p, "mobile", "phone", "Phone")
    if not re.fullmatch(r"1\d{10}", phone or ""):
        return {"result": "false", "retcode": "100002", "msg": "手机号格式不正确"}
    return jis_ok(DATA["smsCode"], msg="验证码已发送")


@jis("phoneLogin", "requestPhoneLogin", "loginByCode", "quickLogin")
def jis_phone_login(p):
    """After the app has checked the code: type 1 signs up a new number (or signs in a known one), 2 signs in;
    the answer's data is the token."""
    phone = first(p, "mobile", "phone", "account")
    u = find(DATA["users"], "mobile", phone)
    if u is None and first(p, "type") == "1" and re.fullmatch(r"1\d{10}", phone or ""):
        u = add_user(phone, DATA["smsCode"], phone, phone, "", "1")
    if u is None:
        return {"result": "fail", "success": False, "retcode": "100002", "msg": "该手机号未注册"}
    return jis_ok(sign_in(u)[0])


@jis("findUserByToken", "getUserByToken", "getUserByTokenUUID", "getUserInfo", "findUser", "userinfo")
def jis_user(p):
    tok = first(p, "token", "accessToken", "access_token")
    name = SESSIONS.get(tok)
    answer = signed_out()
    if name:
        member = user_json(find(DATA["users"], "loginname", name), tok)
        # the user info travels encrypted with the app's user-info key
        answer = jis_ok(aes_encrypt(json.dumps(member, ensure_ascii=False), DATA["appKeys"]["userinfo"]), member=member)
    return old_account(answer) if first(p, "sign") else answer   # the old screens' call is signed


@jis("getTokenbyRefreshtoken", "refreshToken")
def jis_refresh(p):
    name = REFRESH.pop(first(p, "refreshtoken", "refreshToken", "refresh_token"), None)
    if not name:
        return signed_out("登录已过期，请重新登录")
    SESSIONS.pop(first(p, "token"), None)
    token, refresh = sign_in(find(DATA["users"], "loginname", name))
    return jis_ok({"token": token, "refreshtoken": refresh})


@jis("generateTicket", "getTicket", "createTicket")
def jis_ticket(p):
    name = SESSIONS.get(first(p, "token", "accessToken"))
    if not name:
        return signed_out()
    ticket = "st" + new_id()
    TICKETS[ticket] = name
    return jis_ok({"ticket": ticket, "proxyapp": first(p, "proxyapp")}, ticket=ticket)


@jis("validateTicket", "findUserByTicket", "ticketValidate")
def jis_by_ticket(p):
    name = TICKETS.get(first(p, "ticket", "st"))
    if not name:
        return signed_out("票据无效")
    u = find(DATA["users"], "loginname", name)
    return jis_ok(user_json(u))


def jis_user_of(p):
    name = SESSIONS.get(first(p, "token")) or TICKETS.get(first(p, "ticket"))
    if not name:
        u = user_by({k: p[k] for k in ("loginname", "userid", "uuid") if p.get(k)})
        return u
    return find(DATA["users"], "loginname", name)


@jis("getUUIDByToken")
def jis_uuid(p):
    name = SESSIONS.get(first(p, "token"))
    return jis_ok(find(DATA["users"], "loginname", name)["uuid"]) if name else signed_out()


@jis("changeLevel")
def jis_change_level(p):
    """Raises the user's real-name level to 3 after a passed face check (certifyId)."""
    u = jis_user_of(p)
    f = FACE.get(first(p, "certifyId"))
    if u is None:
        return signed_out()
    if not f or not f["passed"] or f["idcard"] != u["cardid"]:
        return {"result": "false", "retcode": "100006", "msg": "人脸核验未通过"}
    u["authlevel"], u["isauth"] = "3", "1"
    return jis_ok(user_json(u), member=user_json(u))


@jis("submitchuji", "submitshebao")
def jis_basic_auth(p):
    """Primary real-name check (name and ID card, with a social-card number for level 2)."""
    u = jis_user_of(p)
    if u is None:
        return signed_out()
    if first(p, "name") != u["realname"] or first(p, "cardid") != u["cardid"]:
        return {"result": "false", "retcode": "100007", "msg": "姓名与身份证号不一致"}
    level = "2" if first(p, "cardno") else "1"
    if to_int(u["authlevel"]) < to_int(level):
        u["authlevel"] = level
    return jis_ok(user_json(u), member=user_json(u))


@jis("requestRegister")
def jis_register(p):
    mobile = first(p, "mobile")
    if find(DATA["users"], "mobile", mobile) or find(DATA["users"], "loginname", first(p, "loginname")):
        return {"result": "false", "retcode": "100008", "msg": "该账号已注册", "message": "该账号已注册"}
    if not first(p, "loginname") or first(p, "code") != DATA["smsCode"]:
        return {"result": "false", "retcode": "100003", "msg": "验证码不正确", "message": "验证码不正确"}
    add_user(p["loginname"], first(p, "password", default=DATA["smsCode"]), first(p, "name"), mobile,
             first(p, "email"), first(p, "type", default="1"))
    return {"result": "true", "retcode": "000000", "message": "注册成功", "msg": "注册成功"}


@jis("submitwaiji")
def jis_foreign_id(p):
    """A foreigner's identity papers for review: three photos (hold, positive, opposite) needed."""
    files = p.get("_files", {})
    if not all(k in files for k in ("hold", "positive", "opposite")):
        return {"retcode": "100004", "msg": "请上传完整的证件照片"}
    DATA.setdefault("foreignIds", []).append({"appmark": first(p, "appmark"), "time": first(p, "time"),
                                             "params": first(p, "params"), "state": "待审核"})
    return {"retcode": "000000", "msg": "提交成功，等待审核"}


@jis("logout", "loginout", "loginOut")
def jis_logout(p):
    name = SESSIONS.pop(first(p, "token"), None)
    for store in (REFRESH, TICKETS):
        for k in [k for k, v in store.items() if v == name]:
            store.pop(k)
    return jis_ok({})


# ---------------------------------------------------------------- the older forgot-password page

@jis("requestForgotPwd")
def jis_forgot_pwd(p):
    """Sets a new password for the account of a mobile number (the page checked the SMS code)."""
    u = find(DATA["users"], "mobile", first(p, "mobile"))
    if u is None or not first(p, "password"):
        return {"result": "false", "retcode": "100002", "msg": "该手机号未注册"}
    u["password"] = p["password"]
    return jis_ok({}, msg="密码修改成功")


# ---------------------------------------------------------------- the signed gateway

def gateway_sign(fields):
    text = "&".join("%s=%s" % (k, fields[k]) for k in sorted(fields) if k != "sign" and fields[k] is not None)
    return hmac.new(SECRET, text.encode("utf-8"), hashlib.sha256).hexdigest()


@route("createsign.do")
def createsign(p, req):
    if "interface_id" not in p or "biz_content" not in p:
        return {"success": False, "code": 400, "message": "缺少签名字段"}
    return {"success": True, "data": {"sign": gateway_sign(p)}}


@route("gateway.do")
def gateway(p, req):
    if p.get("sign") != gateway_sign(p):
        return {"code": "401", "msg": "签名验证失败"}
    iid, app = p.get("interface_id", ""), p.get("app_id", "")
    try:
        params = json.loads(p.get("biz_content") or "{}")
    except ValueError:
        return {"code": "400", "msg": "业务参数格式错误"}
    params = {k: ("" if v is None else v if isinstance(v, str) else json.dumps(v, ensure_ascii=False)
                  if isinstance(v, (dict, list)) else str(v)) for k, v in params.items()}
    fn = GATEWAY.get(app + "/" + iid) or GATEWAY.get(iid) or GATEWAY_LOWER().get(iid.lower())
    if params.get("appUrl") and fn in (None, analytics):   # the key lookup's id is a build-time constant
        fn = app_secret
    if fn is None:
        return {"code": "404", "msg": "接口不存在：" + iid}
    with LOCK:
        answer = fn(params, req)
    if isinstance(answer, tuple):          # (code, msg): the gateway's own error form
        return {"code": str(answer[0]), "msg": answer[1]}
    return {"code": "200", "msg": "成功", "data": answer}


# ---------------------------------------------------------------- channels (main screen tabs)

@iface("channelfirst")
def channelfirst(p, req):
    sid = site_of(p)
    chans = [c for c in DATA["channels"] if c.get("siteid", sid) == sid]
    chans.sort(key=lambda c: to_int(c.get("orderid")))
    return {"result": True, "channels": [{k: v for k, v in c.items() if k != "siteid"} for c in chans]}


# ---------------------------------------------------------------- columns and articles

def flag_of(obj):
    """A version stamp of an answer: it changes when what the answer holds changes."""
    return hashlib.md5(json.dumps(obj, sort_keys=True, ensure_ascii=False).encode("utf-8")).hexdigest()[:16]


def columns_of(channel=None, cate=None, site=None):
    cols = [c for c in DATA["columns"]
            if (channel is None or c.get("channelid") == channel)
            and (cate is None or c.get("cateid") == cate or c.get("parid") == cate)
            and (site is None or c.get("siteid", site) in (site, DATA["defaultSite"]))]
    return sorted(cols, key=lambda c: to_int(c.get("orderid")))


def infos_of(column=None, site=None):
    """Articles of a column, pinned ones first, then newest first."""
    items = [a for a in DATA["infos"] if (column is None or a["resourceid"] == column)
             and (site is None or a.get("siteid", site) in (site, DATA["defaultSite"]))]
    return sorted(items, key=lambda a: (-to_int(a.get("topid")), -to_int(a.get("time"))))


def comment_count(info_id):
    return len([c for c in DATA["comments"] if c["titleid"] == info_id and c.get("status", "1") == "1"])


def column_name(col_id):
    c = find(DATA["columns"], "resourceid", col_id)
    return c["resourcename"] if c else ""


def info_full(a):
    """An article in the portal's list form (titleid, titletext, ...)."""
    out = {k: v for k, v in a.items() if k != "content"}
    out.update({"resname": column_name(a["resourceid"]), "commentcount": comment_count(a["titleid"]),
                "siteId": a.get("siteid", DATA["defaultSite"])})
    return out


def info_brief(a):
    """An article in the news components' form (iid, title, ...)."""
    return {"iid": a["titleid"], "title": a["titletext"], "subTitle": a.get("subtitle", ""),
            "summary": a.get("titlesubtext", ""), "source": a.get("source", ""),
            "time": time.strftime("%Y-%m-%d", time.localtime(to_int(a["time"]) / 1000)),
            "topId": to_int(a.get("topid")), "firstPicPath": a.get("imageurl", ""), "url": a.get("url", ""),
            "colId": a["resourceid"], "infoListType": a.get("listtype", ""), "infoContentType": a.get("infotype", "1"),
            "commentCount": comment_count(a["titleid"]), "resourceid": a["resourceid"], "titleid": a["titleid"]}


def column_full(c):
    """A column with its apps as the app reads them (objects, not ids)."""
    out = dict(c, apps=[app_card(a) for a in apps_of(c)])
    out.setdefault("resname", c["resourcename"])
    return out


@iface("showcomponent")
def showcomponent(p, req):
    sid = site_of(p)
    channel = first(p, "channelId", "channelid")
    cols = [c for c in columns_of(channel=channel, site=sid) if c.get("resourcetype") == "2"]
    banner = [a for c in cols for a in infos_of(c["resourceid"], sid) if to_int(a.get("topid")) > 0]
    lists = []
    if banner:
        lists.append({"componentType": "3", "componentStyleType": "1002", "name": "轮播",
                      "infos": [info_brief(a) for a in banner]})
    if cols:
        lists.append({"componentType": "2", "componentStyleType": "2", "name": "栏目",
                      "list": [{"col": {"id": c["resourceid"], "colId": c["resourceid"], "name": c["resourcename"],
                                        "siteId": c.get("siteid", sid)},
                                "list": [info_brief(a) for a in infos_of(c["resourceid"], sid)[:1]]} for c in cols]})
    flag = flag_of(lists)
    if first(p, "flag") == flag:
        return {"success": True, "data": {"componentflag": flag}}
    return {"success": True, "data": {"componentflag": flag, "lists": lists}}


@iface("componentInfos")
def component_infos(p, req):
    col = first(p, "colId", "colid", "resourceid")
    infos = infos_of(col or None, site_of(p))
    return {"success": True, "data": {"total": len(infos), "infos": [info_brief(a) for a in page(infos, p)]}}


@iface("infolist")
def infolist(p, req):
    """The portal's list of one or more columns (resourceid may hold several, comma separated).
    type 1 gives the first <page> items; type 2 the items after the one named by orderid/time."""
    sid = site_of(p)
    resources = []
    for col in [c for c in first(p, "resourceid", "resourceId", "colId").split(",") if c]:
        infos = infos_of(col, sid)
        count = to_int(first(p, "page", "num", "pagesize"), 10) or 10
        if first(p, "type") == "2":
            after = [i for i, a in enumerate(infos) if a["titleid"] == first(p, "orderid") or
                     (str(a.get("orderid")) == first(p, "orderid") and a["time"] == first(p, "time", default=a["time"]))]
            start = after[0] + 1 if after else to_int(first(p, "page"), 1) * 10 - 10
            chunk = infos[start:start + 10]
        else:
            chunk = infos[:count]
        resources.append({"resourceid": col, "resname": column_name(col), "infonum": str(len(infos)),
                          "createtime": chunk[0]["time"] if chunk else "",
                          "resourcetitle": [info_full(a) for a in chunk]})
    answer = {"siteId": sid, "resource": resources}
    answer["flag"] = flag_of(resources)
    return answer


@iface("infocontent")
def infocontent(p, req):
    """One article by its id; with only a column id (a single-article column), its first article."""
    a = find(DATA["infos"], "titleid", first(p, "titleid", "infoid", "infoId", "iid", "id"))
    if a is None and not first(p, "titleid", "infoid", "infoId", "iid", "id") and first(p, "resourceid"):
        a = (infos_of(p["resourceid"]) or [None])[0]
    if a is None:
        return {"modecode": "404", "message": "该文章已删除"}
    a["readnum"] = to_int(a.get("readnum")) + 1
    out = info_full(a)
    out.update({"titlecontent": a["content"], "commentnum": str(comment_count(a["titleid"])),
                "readnum": str(a["readnum"]), "visitcount": str(a["readnum"]),
                "downurl": a.get("downurl") or "{base}/app.example/article/%s.html" % a["titleid"]})
    return out


@iface("chancatescol")
def chancatescol(p, req):
    res = [column_full(c) for c in columns_of(channel=first(p, "channelid", "channelId"), site=site_of(p))]
    return {"flag": flag_of(res), "resource": res}


@iface("catescol")
def catescol(p, req):
    res = [column_full(c) for c in columns_of(cate=first(p, "cateid", "cateId", "parid"))]
    return {"flag": flag_of(res), "resource": res}


@iface("pic")
def pictures(p, req):
    a = find(DATA["infos"], "titleid", first(p, "titleid", "infoid", "infoId", "iid"))
    if a is None:
        return {"modecode": "404", "message": "图集不存在", "pics": []}
    pics = a.get("pics") or [{"picUrl": a.get("imageurl", ""), "text": a.get("titlesubtext", "")}]
    return {"titleid": a["titleid"], "title": a["titletext"], "source": a.get("source", ""), "time": a["time"],
            "commentnum": str(comment_count(a["titleid"])), "pics": pics}


# ---------------------------------------------------------------- counts, comments, likes

@iface("infocount")
def infocount(p, req):
    """Counts of an article; type 1 also records a like (点赞), type 2 a dislike."""
    a = find(DATA["infos"], "titleid", first(p, "titleid", "infoid"))
    if a is None:
        return {"result": "false", "message": "信息不存在", "commentnum": "0"}
    kind = first(p, "type")
    if kind == "1":
        a["praisenum"] = to_int(a.get("praisenum")) + 1
    elif kind == "2":
        a["opposenum"] = to_int(a.get("opposenum")) + 1
    return {"result": "true", "commentnum": str(comment_count(a["titleid"])), "readnum": str(to_int(a.get("readnum"))),
            "praisenum": str(to_int(a.get("praisenum"))), "opposenum": str(to_int(a.get("opposenum")))}


def comment_json(c, device=""):
    """A comment; isgood is "true" when the asking device (uuid) has liked it."""
    out = {k: v for k, v in c.items() if k != "goodBy"}
    out["goodnum"] = str(to_int(c.get("goodnum")))
    out["isgood"] = "true" if device and device in c.get("goodBy", []) else "false"
    return out


@iface("listComment")
def list_comment(p, req):
    """Comments of an article or a light app, newest first; type 1 gives the ones after commentid."""
    target = first(p, "titleid", "ename", "appid", "appId")
    items = [c for c in DATA["comments"] if c["titleid"] == target and c.get("status", "1") == "1"]
    items.sort(key=lambda c: -to_int(c["infotime"]))
    if first(p, "type") == "1" and first(p, "commentid"):
        ids = [c["commentid"] for c in items]
        items = items[ids.index(p["commentid"]) + 1:] if p["commentid"] in ids else []
    size = to_int(first(p, "page", "pagesize", "pageSize"), 10) or 10
    return {"result": "true", "total": str(len(items)), "infolist": [comment_json(c, first(p, "uuid")) for c in items[:size]]}


@iface("addComment")
def add_comment(p, req):
    user = user_by(p)
    if user is None:
        return {"result": "false", "message": "请先登录"}
    text = first(p, "context", "content", "comment")
    if not text.strip():
        return {"result": "false", "message": "评论内容不能为空"}
    target = first(p, "titleid", "ename", "appid", "appId")
    c = {"commentid": new_id(), "titleid": target, "resourceid": first(p, "resourceid"), "ctype": first(p, "ctype", "type"),
         "name": user["name"], "loginname": user["loginname"], "nameimage": "{base}/img/avatar_%s.png" % user["loginname"],
         "context": text, "address": first(p, "address"), "infotime": str(now_ms()), "goodnum": "0",
         "clienttype": first(p, "clienttype", default="3"), "level": first(p, "level", "score"), "status": "1"}
    DATA["comments"].append(c)
    return {"result": "true", "autoaudit": "true", "message": "评论成功", "commentid": c["commentid"]}


@iface("goodAdd")
def good_add(p, req):
    c = find(DATA["comments"], "commentid", first(p, "titleid", "commentid"))
    if c is None:
        return {"result": "false", "message": "评论不存在"}
    c["goodnum"] = str(to_int(c.get("goodnum")) + 1)
    c.setdefault("goodBy", []).append(first(p, "uuid"))
    return {"result": "true", "message": "点赞成功", "goodnum": c["goodnum"]}


# ---------------------------------------------------------------- favourites and light-app orders

def fav_key(p):
    return first(p, "collectId", "collectid", "titleid", "infoid", "appid", "appId", "lightappId", "id", "resourceid")


def favs_of(user, kind):
    return [f for f in DATA["favorites"] if f["user"] == user["loginname"] and f["type"] == kind]


def add_fav(p, kind):
    user = user_by(p)
    if user is None:
        return {"result": "false", "message": "请先登录"}
    key = fav_key(p)
    if not key:
        return {"result": "false", "message": "缺少收藏对象"}
    if any(f["id"] == key for f in favs_of(user, kind)):
        return {"result": "false", "message": "已添加"}
    DATA["favorites"].append({"user": user["loginname"], "type": kind, "id": key, "time": str(now_ms()),
                              "name": first(p, "infoName", "appname", "lightappName"), "siteid": site_of(p)})
    return {"result": "true", "message": "添加成功"}


def remove_fav(p, kind):
    user = user_by(p)
    if user is None:
        return {"result": "false", "message": "请先登录"}
    key = fav_key(p)
    before = len(DATA["favorites"])
    DATA["favorites"][:] = [f for f in DATA["favorites"]
                            if not (f["user"] == user["loginname"] and f["type"] == kind and f["id"] == key)]
    if len(DATA["favorites"]) == before:
        return {"result": "false", "message": "未收藏"}
    return {"result": "true", "message": "取消成功"}


def has_fav(p, kind):
    user = user_by(p)
    return {"result": "true" if user and any(f["id"] == fav_key(p) for f in favs_of(user, kind)) else "false"}


@iface("collect")
def collect(p, req):
    return add_fav(p, first(p, "type", default="2"))


@iface("cancelCollect")
def cancel_collect(p, req):
    return remove_fav(p, first(p, "type", default="2"))


@iface("isCollected")
def is_collected(p, req):
    return has_fav(p, first(p, "type", default="2"))


@iface("lightorder")
def lightorder(p, req):
    return add_fav(p, "1")


@iface("cancellightorder")
def cancellightorder(p, req):
    return remove_fav(p, "1")


@iface("islightorder")
def islightorder(p, req):
    return has_fav(p, "1")


@iface("inquireCollect")
def inquire_collect(p, req):
    """The user's favourites: type 1 light apps, type 2 articles; newest first."""
    user = user_by(p)
    if user is None:
        return ("401", "用户未登录")
    kind = first(p, "type", default="2")
    out = []
    for f in sorted(favs_of(user, kind), key=lambda f: -to_int(f["time"])):
        if kind == "1":
            app = find(DATA["apps"], "appid", f["id"])
            if app:
                out.append(dict(app_json(app), lightappId=app["appid"], lightappName=app["appname"],
                                lightappUrl=app["url"], lightappIcon=app["iconpath"],
                                development=app.get("serverDepartment", ""), theme=app.get("applicableRegion", "")))
        else:
            a = find(DATA["infos"], "titleid", f["id"])
            if a:
                out.append(info_full(a))
    return {"result": "true", "resources": page(out, p, 50)}


# ---------------------------------------------------------------- light apps, matters and search

def app_json(app):
    out = dict(app)
    out.setdefault("appUserLever", to_int(app.get("appUserLever")))
    return out


def app_online(app):
    """A light app or matter in the open platform's form (iid, name, appIssueUrl, ...)."""
    return {"iid": app["appid"], "name": app["appname"], "appIssueUrl": app["url"], "iconUrl": app["iconpath"],
            "isopen": app.get("isopen", "1"), "groupName": app.get("serverDepartment", ""),
            "appTypeName": app.get("applicableRegion", ""), "count": to_int(app.get("count")),
            "isHot": to_int(app.get("isHot")), "isNew": to_int(app.get("isNew")), "itemType": to_int(app.get("itemType"), 1),
            "appUserLever": to_int(app.get("appUserLever")), "fwusertype": to_int(app.get("fwusertype"))}


def app_search(app):
    """A light app in the portal search's form (appId, name, url, iconurl, ...)."""
    out = app_online(app)
    out.update({"appId": app["appid"], "url": app["url"], "iconurl": app["iconpath"],
                "serviceDepartment": app.get("serverDepartment", ""), "applicableRegion": app.get("applicableRegion", ""),
                "lightTypeName": app.get("applicableRegion", "")})
    return out


def app_matches(app, kw):
    return matches(app["appname"], kw) or matches(app.get("keywords", ""), kw) or matches(app.get("serverDepartment", ""), kw)


def info_matches(a, kw):
    return matches(a["titletext"], kw) or matches(a.get("titlesubtext", ""), kw) or matches(a.get("content", ""), kw)


@iface("getOnlineAppForAppType")
def online_apps(p, req):
    """Light apps (itemType 1) or matters (itemType 2) of a type or group, filtered by searchText."""
    kw, kind = first(p, "searchText", "keyword"), first(p, "itemType")
    apps = [a for a in DATA["apps"] if (not kind or str(a.get("itemType", 1)) == kind)
            and (not first(p, "appType") or a.get("appType") == p["appType"])
            and (not first(p, "groupId") or a.get("groupId") == p["groupId"])
            and (not kw or app_matches(a, kw))]
    return {"success": True, "data": {"total": len(apps), "appIssue": [app_online(a) for a in page(apps, p)]}}


@iface("searchinfolist")
def search_infolist(p, req):
    """Search over light apps and articles of the site: one resource holding both lists."""
    kw = first(p, "keyword", "keyWord", "searchText", "title")
    sid = site_of(p)
    apps = [a for a in DATA["apps"] if str(a.get("itemType", 1)) == "1" and app_matches(a, kw)]
    infos = [a for a in infos_of(site=sid) if info_matches(a, kw)]
    col = first(p, "resourceid")
    if col:
        infos = [a for a in infos if a["resourceid"] == col]
    return {"result": "true", "resource": [{"resourceid": col, "resname": "搜索结果", "infonum": str(len(infos)),
                                            "appnum": str(len(apps)), "applist": [app_search(a) for a in page(apps, p)],
                                            "resourcetitle": [info_full(a) for a in page(infos, p)]}]}


@iface("findHotWord")
def find_hot_word(p, req):
    """Hot words (type 1) or the suggestions for a typed word (hwType)."""
    words = DATA["hotwords"]
    typed = first(p, "hwType", "keyword")
    if first(p, "type") == "1" or not typed:
        return {"result": True, "hwSearchList": [{"hname": w, "orderid": i + 1} for i, w in enumerate(words)]}
    names = [a["appname"] for a in DATA["apps"] if app_matches(a, typed)]
    names += [a["titletext"] for a in DATA["infos"] if matches(a["titletext"], typed)]
    names += [w for w in words if matches(w, typed)]
    return {"result": True, "hwRecommentList": [{"rname": n} for n in dict.fromkeys(names)]}


@iface("jdaaszdycollect", "jmubazdycollect", "jdaascollect", "collectData", "appcollect")
def analytics(p, req):
    DATA.setdefault("events", []).append(dict(p, received=str(now_ms())))
    return {"success": True, "message": "采集成功"}


# ---------------------------------------------------------------- uploads and light-app keys

FILES = {}           # file id -> (name, bytes)


def store_files(req):
    urls = []
    for field, (name, data) in req.files.items():
        fid = new_id()
        FILES[fid] = (name, data)
        urls.append("{base}/files.example/files/%s/%s" % (fid, name))
    return urls


def upload_answer(req):
    urls = store_files(req)
    if not urls:
        return {"code": "400", "success": False, "msg": "未收到文件", "data": {"result": "false"}}
    media = lambda exts: [u for u in urls if u.lower().rsplit(".", 1)[-1] in exts]
    return {"code": "200", "success": True, "msg": "上传成功",
            "data": {"result": "true", "picjsonArray": ",".join(media(("png", "jpg", "jpeg", "gif", "webp")) or urls),
                     "videojson": ",".join(media(("mp4", "3gp", "mov"))), "voicejson": ",".join(media(("amr", "mp3", "aac", "wav", "m4a"))),
                     "files": urls}}


@iface("mtwjsc")
def media_upload(p, req):
    return upload_answer(req)


@route(r"(upload|uploadFile|fileUpload|fileupload|uploadfile|import)(\.do)?")
def plain_upload(p, req):
    return upload_answer(req)


@route(r"files/([^/]+)/([^/]+)")
def served_file(p, req):
    fid = req.path_only.rstrip("/").split("/")[-2]
    if fid not in FILES:
        raise Reply({"code": "404", "msg": "文件不存在"}, status=404)
    name, data = FILES[fid]
    ext = name.lower().rsplit(".", 1)[-1]
    raise Reply(data, ctype={"png": "image/png", "jpg": "image/jpeg", "jpeg": "image/jpeg"}.get(ext, "application/octet-stream"))


def app_by_url(url):
    return next((a for a in DATA["apps"] if url and (url.startswith(a["url"].replace("{base}", "")) or
                                                      a["url"].endswith(url.split("://")[-1].split("/", 1)[-1]))), None)


@iface("getAppSecret", "getJssdkKey", "getAppIssueInfo")
def app_secret(p, req):
    """The JSSDK key and secret of a registered light app, found by its address (appUrl)."""
    app = app_by_url(first(p, "appUrl", "url"))
    if app is None:
        return {"success": False, "message": "应用未注册", "data": None}
    key = "jk" + hashlib.md5(app["appid"].encode()).hexdigest()[:16]
    secret = hmac.new(SECRET, key.encode(), hashlib.sha256).hexdigest()[:32]
    return {"success": True, "data": {"key": key, "secret": secret,
                                      "appIssueInfo": {"iid": app["appid"], "ename": app["appid"], "name": app["appname"]}}}


@iface("")
def blank_interface(p, req):
    """Some calls name no interface id: an upload (files), a light app's key lookup (appUrl)."""
    if req.files:
        return upload_answer(req)
    if first(p, "appUrl"):
        return app_secret(p, req)
    cor = find(DATA["corporations"], "creditCode", first(p, "creditCode"))
    if cor is not None and cor["corId"] == first(p, "corId"):     # the e-business licence's own details
        return {"result": "true", "data": licence_json(cor)}
    return ("404", "接口不存在")


# ---------------------------------------------------------------- start: privacy policy, splash pictures, version

@iface("findPrivacyPolicy", "privacyPolicy", "getPrivacyPolicy", "privacypolicyinfo")
def privacy_policy(p, req):
    return {"success": True, "result": "true", "data": DATA["privacyPolicy"]}


@iface("findStartPage", "splashPics", "getSplashPics", "startpic", "findStartPic", "loadingpage")
def splash_pics(p, req):
    """The start screen's pictures of the site, newest first."""
    sid = site_of(p)
    pics = sorted([dict(x) for x in DATA["splashPics"] if x.get("siteid", sid) in (sid, DATA["defaultSite"])],
                  key=lambda x: x["orderid"])
    return {"success": True, "result": "true", "pics": pics, "data": {"pics": pics}}


@iface("findSiteByArea", "getSiteByCity", "findSiteByCity", "locationSite")
def site_by_place(p, req):
    """The site of a located city (city, else province); none found gives the default site."""
    place = first(p, "city", "cityName", "province")
    site = next((x for x in DATA["sites"] if place and (place.startswith(x["name"]) or x["name"].startswith(place))),
                find(DATA["sites"], "iid", DATA["defaultSite"]))
    return {"success": True, "result": "true", "data": site}


@iface("checkVersion", "findVersion", "versionUpdate", "getVersion")
def check_version(p, req):
    v = DATA["version"]
    current = [to_int(x) for x in first(p, "version", "versionName", default="0").split(".")]
    latest = [to_int(x) for x in v["versionName"].split(".")]
    return {"success": True, "result": "true", "data": dict(v, hasNew=latest > current)}


@route(r"app/[^/]+\.apk", host="download.example")
def app_package(p, req):
    """The installation package the version answer's downloadUrl names (an empty archive, padded)."""
    raise Reply(b"PK\x05\x06" + bytes(18) + bytes(64 * 1024), ctype="application/vnd.android.package-archive")


# ---------------------------------------------------------------- sites

@iface("findAllSiteByMobileId")
def find_all_sites(p, req):
    sorts = []
    for srt in DATA["siteSorts"]:
        s = dict(srt)
        s["siteList"] = [dict(site, type=0, mobileId=first(p, "mobileId")) for site in DATA["sites"]
                         if site["siteSortId"] == srt["iid"]]
        sorts.append(s)
    data = {"siteSortList": sorts}
    data["siteflag"] = flag_of(data)
    return {"success": True, "data": data}


# ---------------------------------------------------------------- messages

def message_json(m, user=None):
    out = dict(m)
    out["readState"] = "1" if user and user["loginname"] in m.get("readBy", []) else "0"
    out.pop("readBy", None)
    out.pop("user", None)
    out.pop("removedBy", None)
    return out


def notices_of(p):
    sid = site_of(p)
    items = [m for m in DATA["notices"] if m.get("siteid", sid) == sid]
    return sorted(items, key=lambda m: -to_int(m["sendTime"]))


@iface("jmsnzyy/getMessageListNewweb", "getMessageListNewweb")
def system_messages(p, req):
    items = notices_of(p)
    return {"success": True, "data": {"total": len(items), "list": [message_json(m) for m in page(items, p)]}}


@iface("jmportalnzjk/pushinfolist")
def push_info_list(p, req):
    """Push notices: type 1 the newest, type 2 the ones sent before <time>."""
    items = notices_of(p)
    before = to_int(first(p, "time"), 0)
    if first(p, "type") == "2" and before:
        items = [m for m in items if to_int(m["sendTime"]) < before]
    return {"success": True, "data": {"total": len(items), "list": [message_json(m) for m in items[:10]]}}


def user_messages(user):
    items = [m for m in DATA["messages"] if m["user"] == user["loginname"]
             and user["loginname"] not in m.get("removedBy", [])]
    return sorted(items, key=lambda m: -to_int(m["sendTime"]))


@iface("getMessageListweb", "jmsnzjk/pushinfolist")
def my_messages(p, req):
    user = user_by(p)
    if user is None:
        return ("401", "用户未登录")
    items = user_messages(user)
    return {"success": True, "data": {"total": len(items), "list": [message_json(m, user) for m in page(items, p)]}}


@iface("jmsremovemsgweb")
def remove_message(p, req):
    m = find(DATA["messages"], "msgId", first(p, "msgId", "msgid", "id"))
    if m is None:
        return {"success": False, "message": "消息不存在"}
    DATA["messages"].remove(m)
    return {"success": True, "message": "删除成功"}


@iface("jmsreadmsgweb", "readMessage")
def read_message(p, req):
    m = find(DATA["messages"], "msgId", first(p, "msgId", "msgid", "id"))
    if m is None:
        return {"success": False, "message": "消息不存在"}
    m.setdefault("readBy", []).append(m["user"])
    return {"success": True, "result": "true"}


# ---------------------------------------------------------------- credits (积分)

@iface("creditstextexchange", "creditsexchange")
def credits(p, req):
    """Credits for reading an article (once an article, after ten seconds) or sharing the app."""
    user = user_by(p)
    if user is None:
        return {"success": False, "message": "用户未登录"}
    kind = first(p, "pointtype", default="阅读资讯")
    target = first(p, "textid", "appid")
    log = DATA.setdefault("credits", [])
    if kind == "阅读资讯":
        if to_int(first(p, "endtime"), 0) - to_int(first(p, "starttime"), 0) < 10000:
            return {"success": False, "message": "阅读时间不足"}
        if any(c["user"] == user["loginname"] and c["type"] == kind and c["target"] == target for c in log):
            return {"success": False, "message": "该资讯已获得过积分"}
    points = 2 if kind == "阅读资讯" else 5
    log.append({"user": user["loginname"], "type": kind, "target": target, "points": points, "time": str(now_ms())})
    total = sum(c["points"] for c in log if c["user"] == user["loginname"])
    return {"success": True, "message": "%s获得%d积分，累计%d积分" % (kind, points, total), "total": total}


# ---------------------------------------------------------------- e-licences (certSdk / user REST)

ECERT = "ecert.isdapp.shandong.gov.cn"
OPENIDS = {}         # openId -> loginname


def lw(data=None, code=0, message="成功"):
    return {"code": code, "message": message, "msg": message, "data": data}


def lw_user(req):
    """The licence user: the openId header (from certSdk/token/open-id), else a live token."""
    name = OPENIDS.get(req.headers.get("openId") or req.params.get("openId") or "")
    if name:
        return find(DATA["users"], "loginname", name)
    tok = req.headers.get("token") or req.params.get("token") or req.params.get("ticket")
    name = SESSIONS.get(tok or "") or TICKETS.get(tok or "")
    return find(DATA["users"], "loginname", name) if name else None


def lw_signed_out():
    return lw(None, 540, "登录已过期，请重新登录")


def body_list(req, key):
    """A list the body holds under key, or the body itself when it is a list ("[1, 2]" too)."""
    body = req.json_body
    if isinstance(body, dict):
        body = body.get(key)
    if isinstance(body, list):
        return [str(x) for x in body]
    raw = req.raw_body.decode("utf-8", "replace").strip()
    if raw.startswith("[") and raw.endswith("]"):
        return [x.strip().strip('"') for x in raw[1:-1].split(",") if x.strip()]
    return []


def cert_type(cid):
    return find(DATA["certTypes"], "id", to_int(cid, -1))


def subs_of(user):
    return sorted([s for s in DATA["subscriptions"] if s["user"] == user["loginname"]], key=lambda s: s["sort"])


def sub_of(user, cid):
    return next((s for s in subs_of(user) if s["certId"] == to_int(cid, -1)), None)


def held(user, cid):
    return [l for l in DATA["licences"] if l["user"] == user["loginname"] and l["certId"] == to_int(cid, -1)]


def group_name(code):
    g = find(DATA["certGroups"], "code", code)
    return g["name"] if g else ""


def credential(t, user, sub=None):
    """A licence type in the SDK's CredentialBean form, with the user's subscription state."""
    sub = sub or sub_of(user, t["id"])
    return {"id": str(t["id"]), "typeName": t["typeName"], "typeCode": t["typeCode"], "imgUrl": t["imgUrl"],
            "iconUrl": t["iconUrl"], "holderType": t["holderType"], "showType": t["showType"],
            "showStatus": t["showStatus"], "issuingOrgId": t["issuingOrgId"], "keyWord": t["keyWord"],
            "remark": t["remark"], "groupName": group_name(t["groupCode"]), "certGroupCode": t["groupCode"],
            "transProvinceFlag": t["transProvinceFlag"], "faceIdentification": t["faceIdentification"],
            "holderCategory": "法人" if t["holderType"] == 1 else "个人",
            "isSubscribe": sub is not None, "subscribeFlag": 1 if sub else 0,
            "subscribeId": sub["subscribeId"] if sub else 0, "sort": sub["sort"] if sub else 0,
            "gmtCreate": sub["gmtCreate"] if sub else ""}


def type_matches(t, kw):
    return not kw or matches(t["typeName"], kw) or matches(t["keyWord"], kw) or matches(group_name(t["groupCode"]), kw)


def cert_groups(user, kw="", holder=0):
    """Licence types grouped by their catalogue group, in both the ElListBean form (dictionary,
    certificateList) and the older SubAllAdataBean form (name, groupName, credential)."""
    out = []
    for g in sorted(DATA["certGroups"], key=lambda g: g["sort"]):
        types = [t for t in DATA["certTypes"] if t["groupCode"] == g["code"] and type_matches(t, kw)
                 and (not holder or t["holderType"] in (holder, 17))]
        if types:
            creds = [credential(t, user) for t in types]
            out.append({"dictionary": g, "certificateList": creds, "credential": creds, "name": g["name"],
                        "groupName": g["name"], "type": 1, "sort": g["sort"], "issuingOrgId": 0, "parentId": 0,
                        "remark": ""})
    return out


@route(r"certSdk/token/open-id", host=ECERT)
def ecert_open_id(p, req):
    name = TICKETS.get(req.headers.get("ticket") or p.get("ticket") or "")
    if not name:
        return lw(None, 100003, "票据已失效，请重新登录")
    open_id = "oid" + hashlib.md5(name.encode()).hexdigest()[:20]
    OPENIDS[open_id] = name
    return lw(open_id)


def with_user(fn):
    def wrapped(p, req):
        user = lw_user(req)
        return lw_signed_out() if user is None else fn(p, req, user)
    wrapped.__name__, wrapped.__wrapped__ = fn.__name__, fn
    return wrapped


@route(r"certSdk/certificate/subscribe-cert", host=ECERT)
@with_user
def ecert_my_certs(p, req, user):
    """The user's subscribed licences in their order; first is true the first time they are asked for."""
    seen = DATA.setdefault("certSeen", [])
    first_time = user["loginname"] not in seen
    if first_time:
        seen.append(user["loginname"])
    flag = first(p, "transProvinceFlag")
    creds = [credential(cert_type(s["certId"]), user, s) for s in subs_of(user)]
    creds = [c for c in creds if not flag or c["transProvinceFlag"] == flag]
    return lw({"first": first_time, "certData": creds})


@route(r"certSdk/certificate/region-cert", r"user/u/subGC", host=ECERT)
@with_user
def ecert_region_certs(p, req, user):
    return lw(cert_groups(user, first(p, "certName", "search"), to_int(first(p, "holderType"), 0)))


@route(r"certSdk/certificate/region-cert-list", host=ECERT)
@with_user
def ecert_region_cert_list(p, req, user):
    kw = first(p, "certName", "search")
    return lw([{"id": t["id"], "typeName": t["typeName"], "typeCode": t["typeCode"],
                "isSubscribe": sub_of(user, t["id"]) is not None}
               for t in DATA["certTypes"] if type_matches(t, kw)])


@route(r"user/certs/search", host=ECERT)
@with_user
def ecert_search(p, req, user):
    kw = first(p, "search", "certName")
    return lw([credential(t, user) for t in DATA["certTypes"] if type_matches(t, kw)])


@route(r"user/comm/allCert", host=ECERT)
@with_user
def ecert_all_certs(p, req, user):
    return lw(cert_groups(user))


@route(r"user/comm/allGroup", host=ECERT)
@with_user
def ecert_all_groups(p, req, user):
    return lw([{"issuingOrgId": 0, "parentId": 0, "groupName": g["name"], "name": g["name"], "type": 1,
                "sort": g["sort"], "remark": g["code"],
                "credential": [credential(t, user) for t in DATA["certTypes"] if t["groupCode"] == g["code"]]}
               for g in DATA["certGroups"]])


@route(r"certSdk/certificate/add-subscribe", r"user/u/subAiShanDongApp", host=ECERT)
@with_user
def ecert_add_sub(p, req, user):
    t = cert_type(first(p, "certId", "id"))
    if t is None:
        return lw(None, 1, "证照类型不存在")
    if sub_of(user, t["id"]):
        return lw(None, 10010, "您已申领该证照")
    if not held(user, t["id"]):
        return lw(None, 10010, "未查询到您名下的%s信息" % t["typeName"])
    subs = DATA["subscriptions"]
    subs.append({"subscribeId": max([s["subscribeId"] for s in subs] or [0]) + 1, "user": user["loginname"],
                 "certId": t["id"], "sort": max([s["sort"] for s in subs_of(user)] or [0]) + 1,
                 "regionId": first(p, "regionId", default="370000"),
                 "gmtCreate": time.strftime("%Y-%m-%d %H:%M:%S")})
    return lw(None, 0, "申领成功")


@route(r"certSdk/certificate/delete-subscribe", host=ECERT)
@with_user
def ecert_delete_sub(p, req, user):
    s = sub_of(user, first(p, "certId", "id"))
    if s is None:
        return lw(None, 1, "未申领该证照")
    DATA["subscriptions"].remove(s)
    return lw(None, 0, "证照删除成功")


@route(r"certSdk/certificate/reset-sort", r"user/u/reSortSubC", host=ECERT)
@with_user
def ecert_reset_sort(p, req, user):
    """New order of the user's licences, by subscribeIds (the ids in their new order)."""
    ids = body_list(req, "subscribeIds") or body_list(req, "arr")
    mine = {str(s["subscribeId"]): s for s in subs_of(user)}
    if not ids or any(i not in mine for i in ids):
        return lw(None, 1, "排序数据有误")
    for n, i in enumerate(ids + [k for k in mine if k not in ids]):
        mine[i]["sort"] = n + 1
    return lw(None, 0, "排序成功")


@route(r"certSdk/certificate/outerlink-cert-hits", host=ECERT)
@with_user
def ecert_hit(p, req, user):
    t = cert_type(first(p, "certId"))
    if t is None:
        return lw(None, 1, "证照类型不存在")
    t["hits"] = t.get("hits", 0) + 1
    return lw(t["hits"])


def licence_or_error(user, p):
    t = cert_type(first(p, "certId"))
    mine = held(user, first(p, "certId"))
    ident = first(p, "certIdentifier")
    if ident:
        mine = [l for l in mine if l["certIdentifier"] == ident]
    if t is None or not mine:
        return t, None, lw(None, 1, "未查询到证照信息")
    return t, mine, None


@route(r"certSdk/certificate/cert-detail", host=ECERT)
@with_user
def ecert_detail(p, req, user):
    t, mine, err = licence_or_error(user, p)
    if err:
        return lw([])
    return lw([{"certIdentifier": l["certIdentifier"], "backgroundImg": t["imgUrl"], "gmtModified": l["gmtModified"],
                "typeName": t["typeName"], "showStatus": t["showStatus"], "transProvinceFlag": t["transProvinceFlag"],
                "detailFields": l["detailFields"]} for l in mine])


def qr_content(user, l, kind):
    stamp = str(now_ms())
    text = "|".join(["SDDZZZ", str(l["certId"]), l["certIdentifier"], str(kind), stamp])
    return text + "|" + hmac.new(SECRET, text.encode(), hashlib.sha256).hexdigest()[:16]


def add_usage(user, cert_id, usage_id, keyword, purpose):
    t = cert_type(cert_id)
    DATA["usage"].append({"id": max([u["id"] for u in DATA["usage"]] or [0]) + 1, "user": user["loginname"],
                          "certId": t["id"], "usageId": usage_id, "gmtCreate": time.strftime("%Y-%m-%d %H:%M:%S"),
                          "shareOrgName": "本人出示", "orgName": t["orgName"], "purpose": purpose, "keyword": keyword,
                          "shareOrgId": 0})


@route(r"certSdk/certificate/get-qrcode", host=ECERT)
@with_user
def ecert_qrcode(p, req, user):
    """A fresh, signed QR content for the licence (type 1 in-province, 2 across provinces); the
    showing is kept as a usage record."""
    t, mine, err = licence_or_error(user, p)
    if err:
        return err
    kind = to_int(first(p, "type"), 1)
    if kind == 2 and t["transProvinceFlag"] != "1":
        return lw(None, 1, "该证照暂不支持跨省使用")
    content = qr_content(user, mine[0], kind)
    add_usage(user, t["id"], 2, "出示证照", "出示二维码")
    return lw([{"content": content, "pureNumbers": content.rsplit("|", 1)[-1][:12].upper(), "type": kind}])


@route(r"certSdk/certificate/show-image", host=ECERT)
@with_user
def ecert_image(p, req, user):
    t, mine, err = licence_or_error(user, p)
    if err:
        return err
    return lw(["data:image/png;base64," + base64.b64encode(png_bytes(l["certIdentifier"], 320, 200)).decode()
               for l in mine])


@route(r"certSdk/record/usage", host=ECERT)
@with_user
def ecert_usage(p, req, user):
    """Usage records of one licence, newest first; usageId filters, limit cuts."""
    items = [u for u in DATA["usage"] if u["user"] == user["loginname"] and u["certId"] == to_int(first(p, "certId"), -1)
             and (not first(p, "usageId") or u["usageId"] == to_int(p["usageId"], -1))]
    items.sort(key=lambda u: u["gmtCreate"], reverse=True)
    limit = to_int(first(p, "limit"), 0)
    out = [dict({k: v for k, v in u.items() if k != "user"}, certName=cert_type(u["certId"])["typeName"]) for u in items]
    return lw(out[:limit] if limit > 0 else out)


@route(r"user/u/accessLog", host=ECERT)
@with_user
def ecert_access_log(p, req, user):
    # the SDK passes the licence id as "type" and the usage kind as "sort"
    return ecert_usage.__wrapped__(dict(certId=first(p, "type"), usageId=first(p, "sort")), req, user)


@route(r"certSdk/region/parent", host=ECERT)
def ecert_regions(p, req):
    parent = to_int(first(p, "parentCode", default="370000"))
    return lw([dict(r, isSelect=False) for r in DATA["regions"] if r["parentCode"] == parent])


@route(r"certSdk/dictionary/question-type", host=ECERT)
def ecert_question_types(p, req):
    parent = first(p, "parentCode", default="question")
    return lw(sorted([q for q in DATA["questionTypes"] if q["parentCode"] == parent], key=lambda q: q["sort"]))


def feedback_json(f):
    q = find(DATA["questionTypes"], "code", f["typeCode"])
    out = {k: v for k, v in f.items() if k != "user"}
    out["typeName"] = q["name"] if q else ""
    return out


def feedback_image(no, b64):
    """Keeps an uploaded picture (Base64 of its file) and answers its path on the licence service."""
    data = base64.b64decode(b64)
    fid = new_id()
    FILES[fid] = ("%d.%s" % (no, "png" if data.startswith(b"\x89PNG") else "jpg"), data)
    return "/files/%s/%s" % (fid, FILES[fid][0])


@route(r"certSdk/feedback/add-feedback", host=ECERT)
@with_user
def ecert_add_feedback(p, req, user):
    if not first(p, "describe").strip() or not first(p, "typeCode"):
        return lw(None, 1, "请选择问题类型并填写问题描述")
    images = req.json_body.get("images") if isinstance(req.json_body, dict) else None
    images = [feedback_image(i + 1, b64) for i, b64 in enumerate(images or [])]
    fb = DATA["certFeedbacks"]
    fb.append({"id": max([f["id"] for f in fb] or [0]) + 1, "user": user["loginname"], "regionId": first(p, "regionId"),
               "certId": first(p, "certId"), "typeCode": p["typeCode"], "describe": p["describe"],
               "images": images, "createTime": time.strftime("%Y-%m-%d %H:%M:%S"), "status": 0,
               "replyContent": "", "replyTime": ""})
    return lw(None, 0, "提交成功")


@route(r"certSdk/feedback/list", host=ECERT)
@with_user
def ecert_feedbacks(p, req, user):
    mine = [feedback_json(f) for f in DATA["certFeedbacks"] if f["user"] == user["loginname"]]
    return lw(sorted(mine, key=lambda f: f["createTime"], reverse=True))


@route(r"certSdk/feedback/detail", host=ECERT)
@with_user
def ecert_feedback(p, req, user):
    f = find(DATA["certFeedbacks"], "id", to_int(first(p, "feedback_id", "id"), -1))
    if f is None or f["user"] != user["loginname"]:
        return lw(None, 1, "反馈不存在")
    return lw(feedback_json(f))


@route(r"certSdk/med-card/card-h5", host=ECERT)
@with_user
def ecert_card_h5(p, req, user):
    t, mine, err = licence_or_error(user, p)
    if err:
        return err
    return lw("{base}/%s/certSdk/h5/card/%s.html?openId=%s" % (ECERT, t["typeCode"], req.headers.get("openId") or ""))


@route(r"certSdk/h5/card/([^/]+)\.html", host=ECERT)
def ecert_card_page(p, req):
    user = find(DATA["users"], "loginname", OPENIDS.get(p.get("openId", "")))
    code = req.path_only.rsplit("/", 1)[-1][:-5]
    t = find(DATA["certTypes"], "typeCode", code)
    if user is None or t is None:
        raise Reply(html_page("登录已过期", "<p>请重新登录</p>"), status=401, ctype="text/html;charset=UTF-8")
    rows = "".join("<p>%s：%s</p>" % (f["name"], f["value"]) for l in held(user, t["id"]) for f in l["detailFields"])
    return html_page(t["typeName"], rows)


def home_tab(user):
    return {"idNo": user["cardid"], "realName": user["realname"], "firstState": False,
            "openId": next((k for k, v in OPENIDS.items() if v == user["loginname"]), ""),
            "groups": ecert_all_groups.__wrapped__({}, None, user)["data"]}


@route(r"user/u/subGS", host=ECERT)
@with_user
def ecert_home_tab(p, req, user):
    return lw(home_tab(user))


@route(r"user/certs", host=ECERT)
@with_user
def ecert_home(p, req, user):
    out = home_tab(user)
    subs = subs_of(user)
    first_type = cert_type(subs[0]["certId"]) if subs else None
    out["credential"] = {"typeName": first_type["typeName"], "imgUrl": first_type["imgUrl"],
                         "type": first_type["typeCode"], "isFirstTime": False} if first_type else None
    return lw(out)


def qr_new(user, t):
    datas = [{"type": t["typeCode"], "typeName": t["typeName"], "code": l["certIdentifier"],
              "qrcode": qr_content(user, l, 1), "realName": user["realname"], "idNo": user["cardid"],
              "qrcodeType": 1, "qrCodeVaildDate": 60,
              "otherInfoMap": [{"key": f["name"], "value": f["value"]} for f in l["detailFields"]]}
             for l in held(user, t["id"])]
    return datas


@route(r"user/certs/info/refresh", host=ECERT)
@with_user
def ecert_info_refresh(p, req, user):
    return lw([d for s in subs_of(user) for d in qr_new(user, cert_type(s["certId"]))])


@route(r"user/certs/info/([^/]+)", host=ECERT)
@with_user
def ecert_info(p, req, user):
    code = req.path_only.rsplit("/", 1)[-1]
    t = find(DATA["certTypes"], "typeCode", code) or cert_type(code)
    if t is None or not held(user, t["id"]):
        return lw(None, 1, "未查询到证照信息")
    return lw({"token": req.headers.get("ticket") or "", "type": t["typeCode"], "typeName": t["typeName"],
               "imgUrl": t["imgUrl"], "ectype": 1, "qrCodeVaildDate": 60, "showStatus": t["showStatus"],
               "datas": qr_new(user, t)})


@route(r"user/service/authent", host=ECERT)
@with_user
def ecert_authent(p, req, user):
    """Real-name check of an ID card: it must be the signed-in user's."""
    if first(p, "idNo", "cardNo", "id_no") != user["cardid"] or first(p, "name", "realName") not in ("", user["realname"]):
        return lw(None, 1, "身份信息与登录用户不一致")
    user["authlevel"] = "3"
    return lw(None, 0, "认证成功")


@route(r"user/service/upPhoto", host=ECERT)
@with_user
def ecert_photo(p, req, user):
    if not req.files:
        return lw(None, 1, "未收到照片")
    user["photo"] = "{base}/img/photo_%s.png" % user["loginname"]
    return lw(user["photo"])


@route(r"nbidcard/ocr/idcard", host=ECERT)
def ecert_ocr(p, req):
    """OCR stand-in: it reads no picture; with both sides sent it answers the signed-in user's
    card, as a card of this machine's user would read."""
    user = lw_user(req)
    if user is None:
        return lw_signed_out()
    if "obverse" not in req.files:
        return lw(None, 1, "请上传身份证人像面")
    return lw({"realName": user["realname"], "sex": user["sex"], "ethnicity": user["nation"].rstrip("族"),
               "birthday": user["cardid"][6:14], "address": user["address"], "idNo": user["cardid"],
               "issuingAuthority": "济南市公安局历下分局", "issuingDate": "20150301", "validUntil": "20350301"})


@route(r"common/smscode/v2", host=ECERT)
def ecert_sms(p, req):
    if not find(DATA["users"], "mobile", first(p, "phone_number")):
        return lw(None, 1, "该手机号未注册")
    return lw(None, 0, "验证码已发送")


@route(r"v2/user/login", host=ECERT)
def ecert_login(p, req):
    # the SDK sends the phone under "code" and the SMS code under "phone_number" (its arguments cross)
    values = {first(p, "code"), first(p, "phone_number")}
    u = next((u for u in DATA["users"] if u["mobile"] in values), None)
    if u is None or DATA["smsCode"] not in values:
        return lw(None, 1, "验证码不正确")
    token, _ = sign_in(u)
    return lw({"token": token, "phone": u["mobile"], "realName": u["realname"], "idNo": u["cardid"]})


@route(r"android/nb/userscript", host=ECERT)
def ecert_script(p, req):
    return lw({"version": 1, "url": "", "script": ""})


@route(r"homepage/v3", host=ECERT)
def ecert_homepage(p, req):
    return lw({"home_icon": [{"icon_url": t["iconUrl"], "action_url": "", "action_type": 0,
                              "icon_title": t["typeName"]} for t in DATA["certTypes"][:4]]})


# ---------------------------------------------------------------- legacy interfaces/*.do: search

def count_of(p, default=10):
    n = to_int(first(p, "num", "pagesize", "pageSize"), 0)
    return n if n > 0 else default


@route(r"interfaces/searchinfolist\.do")
def legacy_searchinfolist(p, req):
    kw = first(p, "keyword", "keyWord")
    infos = [a for a in infos_of(site=site_of(p)) if info_matches(a, kw)
             and (not first(p, "resourceid") or a["resourceid"] == p["resourceid"])]
    size = count_of(p)
    no = max(to_int(first(p, "page"), 1), 1)
    return {"resource": [{"resourceid": first(p, "resourceid"), "resname": "搜索结果", "infonum": str(len(infos)),
                          "resourcetitle": [info_full(a) for a in infos[(no - 1) * size:no * size]]}]}


def app_legacy(app, user=None):
    out = app_json(app)
    out["appLevel"] = str(app.get("appUserLever", 0))
    out["iscollect"] = "1" if user and any(f["id"] == app["appid"] for f in favs_of(user, "1")) else "0"
    return out


@route(r"interfaces/searchApp\.do")
def legacy_search_app(p, req):
    kw = first(p, "keyword")
    apps = [a for a in DATA["apps"] if str(a.get("itemType", 1)) == "1" and app_matches(a, kw)]
    user = user_by({"userid": first(p, "userid")}) if first(p, "userid") else None
    return {"result": "true", "服务": [app_legacy(a, user) for a in apps[:count_of(p, 100)]]}


@route(r"interfaces/searchInfo\.do")
def legacy_search_info(p, req):
    kw = first(p, "keyword")
    infos = [a for a in infos_of(site=site_of(p)) if info_matches(a, kw)]
    return {"result": "true", "资讯": [info_full(a) for a in infos[:count_of(p, 100)]]}


@route(r"interfaces/searchBszn\.do")
def legacy_search_guide(p, req):
    kw = first(p, "keyword")
    matters = [a for a in DATA["apps"] if str(a.get("itemType", 1)) == "2" and app_matches(a, kw)]
    return {"result": "true", "指南": [{"titleid": a["appid"], "titletext": a["appname"], "titletype": "1",
                                      "isbm": "1", "itemcode": a["appid"].upper(), "rowguid": a["appid"],
                                      "publishtime": "2024-01-01", "webapplyurl": a["url"]}
                                     for a in matters[:count_of(p, 100)]]}


# ---------------------------------------------------------------- legacy: the older 政策法规 list's search

@route(r"interfaces/searchzcfg\.do")
def legacy_search_zcfg(p, req):
    """Articles of one column (resourceid) matching keyword, page by page (page from 1, num a page)."""
    kw = first(p, "keyword")
    infos = [a for a in infos_of(first(p, "resourceid"), site_of(p)) if info_matches(a, kw)]
    size, no = count_of(p), max(to_int(first(p, "page"), 1), 1)
    return {"result": "true", "data": [info_full(a) for a in infos[(no - 1) * size:no * size]]}


# ---------------------------------------------------------------- legacy: the older search screen's hot words

@route(r"interfaces/hotsearch\.do")
def legacy_hot_search(p, req):
    """Hot words (type 1) or recommended words (other): the most used light apps' names."""
    if first(p, "type") == "1":
        words = DATA["hotwords"]
    else:
        apps = sorted((a for a in DATA["apps"] if str(a.get("itemType", 1)) == "1"), key=lambda a: -to_int(a.get("count")))
        words = [a["appname"] for a in apps[:count_of(p)]]
    return {"result": "true", "data": [{"searchname": w, "nodeid": str(i + 1)} for i, w in enumerate(words)]}


@route(r"interfaces/exchangekeyword\.do")
def legacy_exchange_keyword(p, req):
    """A hot word's node id (its place in the list, from 1) to its keyword."""
    no, words = to_int(first(p, "nodeid")), DATA["hotwords"]
    if not 1 <= no <= len(words):
        return {"result": "false", "msg": "未找到关键词"}
    return {"result": "true", "keyword": words[no - 1]}


# ---------------------------------------------------------------- legacy: feedback, comments, weather

@route(r"feedback/uploadfeed\.do")
def legacy_feedback(p, req):
    """Feedback: with content it is stored; without, the list (type 1 newest, 2 sent before sendtime)."""
    if "content" in p:
        if not p["content"].strip():
            return {"result": "false", "message": "反馈内容不能为空"}
        DATA["opinions"].append({"iid": new_id(), "siteid": site_of(p), "content": p["content"],
                                 "contact": first(p, "contact"), "createtime": str(now_ms()),
                                 "loginname": first(p, "loginname"), "files": len(req.files)})
        return {"result": "true", "message": "提交成功，感谢您的反馈"}
    items = sorted([o for o in DATA["opinions"] if o["loginname"] == first(p, "loginname")],
                   key=lambda o: -to_int(o["createtime"]))
    if first(p, "type") == "2" and first(p, "sendtime"):
        items = [o for o in items if to_int(o["createtime"]) < to_int(p["sendtime"])]
    return {"result": "true", "infolist": [{k: v for k, v in o.items() if k != "files"}
                                           for o in items[:count_of({"num": first(p, "page")})]]}


@route(r"interfaces/commentadd\.do")
def legacy_comment_add(p, req):
    return add_comment(p, req)


@route(r"weather/showWeather")
def weather(p, req):
    """The latest observation of the station(s) asked for; no or unknown station gives the province's."""
    w = DATA["weather"]
    station = next((s for s in first(p, "stationids").split(",") if s in w), "default")
    return {"code": "200", "data": {"info": dict(w[station], stationid=station, timeRange=first(p, "timeRange"))}}


# ---------------------------------------------------------------- legacy: face check and signatures

FACE = {}            # certifyId -> {"name", "idcard", "passed"}


def face_start(name, idcard):
    u = next((u for u in DATA["users"] if u["cardid"] == idcard), None)
    if not name or u is None or u["realname"] != name:
        return None
    cid = "cf" + new_id()
    FACE[cid] = {"name": name, "idcard": idcard, "passed": False}
    return cid


@route(r"interfaces/getAlipayParam\.do", r"interfaces/saolian\.do", r"interfaces/requestSaoLian\.do")
def face_param(p, req):
    """Starts a face check for a name and ID card; the user must be one of the data file's."""
    cid = face_start(first(p, "name", "aac003"), first(p, "idcard", "idCard", "cardid", "aac002"))
    if cid is None:
        return {"result": "false", "msg": "姓名与身份证号不匹配"}
    return {"result": "true", "data": "{base}/face.example/certify/%s.html" % cid, "certifyId": cid}


@route(r"login/initialize\.do")
def face_initialize(p, req):
    # the caller sends the ID number under an empty field name
    cid = face_start(first(p, "name"), first(p, "idcard", "", "cardid"))
    if cid is None:
        return {"ALIPAY_FACE_RECOGNITION_INITIALIZE_RSP": {"code": "40004", "msg": "姓名与身份证号不匹配"}}
    return {"ALIPAY_FACE_RECOGNITION_INITIALIZE_RSP": {"code": "10000", "msg": "Success", "certifyId": cid}}


@route(r"login/certify\.do")
def face_certify(p, req):
    cid = first(p, "certifyId")
    if cid not in FACE:
        return {"ALIPAY_FACE_RECOGNITION_CERTIFY_RSP": {"code": "40004", "msg": "认证编号无效"}}
    return {"ALIPAY_FACE_RECOGNITION_CERTIFY_RSP": {"code": "10000", "msg": "Success",
                                                    "certifyUrl": "{base}/face.example/certify/%s.html" % cid}}


@route(r"certify/([^/]+)\.html")
def face_page(p, req):
    cid = req.path_only.rsplit("/", 1)[-1][:-5]
    if cid not in FACE:
        raise Reply(html_page("认证编号无效", ""), status=404, ctype="text/html;charset=UTF-8")
    FACE[cid]["passed"] = True
    return html_page("人脸核验", "<p>%s，核验通过</p>" % FACE[cid]["name"])


@route(r"login/query\.do", r"interfaces/faceResult\.do")
def face_query(p, req):
    f = FACE.get(first(p, "certifyId"))
    return {"result": "true" if f and f["passed"] else "false", "passed": bool(f and f["passed"])}


@route(r"interfaces/setsignature\.do")
def social_card_sign(p, req):
    """The social-card SDK's signature over the holder's ID number and name."""
    idno, name = first(p, "aac002"), first(p, "aac003")
    if not name and len(idno) > 18:          # one caller runs the name on after the ID number
        idno, name = idno[:18], idno[18:]
    u = next((u for u in DATA["users"] if u["cardid"] == idno), None)
    if u is None or (name and u["realname"] != name):
        return {"result": "false", "msg": "未查询到社会保障卡信息", "sign": None}
    fields = {"aac002": idno, "aac003": u["realname"], "signNo": "SN" + idno[-6:],
              "timestamp": str(now_ms()), "channelNo": "SDZW"}
    text = "&".join("%s=%s" % kv for kv in sorted(fields.items()))
    return {"result": "true", "sign": text + "&sign=" + hmac.new(SECRET, text.encode(), hashlib.sha256).hexdigest()}


# ---------------------------------------------------------------- legacy: my cases, push receipts, QR sign-in

@route(r"cjwt/getMydo\.do")
def my_cases(p, req):
    """The user's cases (办件), type filters by the handling department ("" all, 1 provincial, 2 city)."""
    user = user_by({"uuid": first(p, "uuid")})
    if user is None:
        return {"result": "false", "msg": "用户未登录"}
    kind = first(p, "type")
    items = [c for c in DATA["cases"] if c["user"] == user["loginname"] and (not kind or c["deptlevel"] == kind)]
    items.sort(key=lambda c: c["applytime"], reverse=True)
    return {"result": "true", "total": len(items),
            "data": [dict(case_json(c), applyname=user["realname"]) for c in page(items, p)]}


@route(r"info/receipt\.do")
def push_receipt(p, req):
    DATA.setdefault("receipts", []).append({"infoid": first(p, "infoid"), "uname": first(p, "uname"),
                                            "state": first(p, "state"), "time": str(now_ms())})
    return {"result": "true"}


@route(r"qrlogin/receive\.do")
def qr_login(p, req):
    # params is encrypted with the app's key, which this stand-in does not hold: it can only refuse
    return {"result": "false", "msg": "二维码已失效，请刷新后重试"}


# ---------------------------------------------------------------- legacy: "mine" lists, face comparison, e-business licence

def case_json(c):
    return {"projid": c["projid"], "sblsh": c["projid"], "projectname": c["projectname"], "itemname": c["itemname"],
            "itemno": c["projid"][:10], "deptid": c["orgname"], "orgname": c["orgname"], "nodename": c["nodename"],
            "projpwd": c["projpwd"], "projectstate": c["projectstate"], "receivetime": c["applytime"],
            "applyname": c.get("applyname", ""), "state": c["state"], "statename": c["statename"],
            "applytime": c["applytime"]}


@route(r"interfaces/getMyLetterList\.do")
def my_letters(p, req):
    user = legacy_user(p)
    if user is None:
        return {"result": "false", "msg": "用户未登录"}
    kind = first(p, "type")
    items = [c for c in DATA["cases"] if c["user"] == user["loginname"] and (not kind or c["state"] == kind)]
    return {"result": "true", "data": [dict(case_json(c), applyname=user["realname"]) for c in page(items, p)]}


@route(r"interfaces/getMyConsultList\.do")
def my_consults(p, req):
    user = legacy_user(p)
    if user is None:
        return {"result": "false", "msg": "用户未登录"}
    mine = [c for c in DATA["consults"] if c.get("uuid") == user["uuid"] or c.get("idcard") == user["cardid"]]
    return {"result": "true", "resource": [{"resourceid": "zx", "resourcetitle": [
        {"questioncode": c["questioncode"], "titletext": c["title"], "answerdept": c["orgcode"], "capplydate": c["time"],
         "submittime": c["time"], "isanswer": "1" if c["reply"] else "0", "itemid": c["itemcode"], "sysid": "zx",
         "transactid": c["questioncode"]} for c in page(mine, p)]}]}


@route(r"interfaces/getMyMessageList\.do")
def my_message_list(p, req):
    user = legacy_user(p)
    if user is None:
        return {"modecode": "401", "message": "用户未登录"}
    items = user_messages(user)
    return {"flag": flag_of(items), "resource": [{"resourceid": "msg", "resname": "我的消息", "infonum": str(len(items)),
                                                  "resourcetitle": [{"titleid": m["msgId"], "titletext": m["title"],
                                                                     "titlesubtext": m["summary"], "time": m["sendTime"],
                                                                     "msgid": m["msgId"], "title": m["title"],
                                                                     "abstract": m["summary"], "content": m["content"],
                                                                     "msgtype": m["msgType"], "url": m["url"],
                                                                     "readstate": message_json(m, user)["readState"],
                                                                     "readtime": ""} for m in page(items, p)]}]}


@route(r"interfaces/changeMessageState\.do")
def change_message_state(p, req):
    m = find(DATA["messages"], "msgId", first(p, "readid"))
    if m is None:
        return {"result": "false", "msg": "消息不存在"}
    if m["user"] not in m.setdefault("readBy", []):
        m["readBy"].append(m["user"])
    return {"result": "true"}


@route(r"interfaces/govFaceValidate\.do")
def gov_face_validate(p, req):
    u = next((u for u in DATA["users"] if u["cardid"] == first(p, "idcard")), None)
    if not first(p, "image"):
        return {"result": "false", "msg": "未收到人脸照片"}
    if u is None or u["realname"] != first(p, "name"):
        return {"result": "false", "msg": "姓名与身份证号不一致"}
    return {"result": "true", "msg": "人脸比对通过"}


LICENCE_CODES = {}   # random code -> corId


@route(r"interfaces/getElecLicenseQrCode\.do")
def elec_licence_code(p, req):
    user = legacy_user(p)
    b = next((b for b in ent_bindings(user) if b["isDefault"] == "1"), None) if user else None
    if b is None:
        return {"result": "false", "msg": "未绑定企业" if user else "用户未登录"}
    code = "R" + new_id()[:15].upper()
    LICENCE_CODES[code] = b["corId"]
    return {"result": "true", "data": code}


def licence_json(c):
    return {"corName": c["corName"], "creditCode": c["creditCode"], "pgName": c["pgName"], "regAddress": c["regAddress"],
            "regTime": c["regTime"], "corType": c["corType"]}


@route(r"interfaces/getElecLicenseInfo\.do")
def elec_licence_info(p, req):
    cor = find(DATA["corporations"], "corId", LICENCE_CODES.get(first(p, "random"), ""))
    if cor is None:
        return {"result": "false", "msg": "二维码已失效"}
    return {"result": "true", "data": dict(licence_json(cor), imageurl="{base}/zzapp.gsxt.gov.cn/ebl/image?corId=%s&creditCode=%s"
                                                                        % (cor["corId"], cor["creditCode"]))}


# ---------------------------------------------------------------- legacy: enterprise binding (jmportal)

def ent_user(p):
    return user_by({"uuid": first(p, "uuid"), "token": first(p, "token")})


def ent_bindings(user):
    return [b for b in DATA["corBindings"] if b["user"] == user["loginname"]]


def ent_binding(user, cor):
    """The user's binding that corId names: the screens send the binding's id (iid) or the enterprise's."""
    return next((b for b in ent_bindings(user) if cor and cor in (b["corId"], b["iid"])), None)


def ent_check(fn):
    def wrapped(p, req):
        user = ent_user(p)
        return {"result": "false", "msg": "用户未登录"} if user is None else fn(p, user)
    wrapped.__name__ = fn.__name__
    return wrapped


@route(r"interfaces/findAppAllCorporationByTokenAndUuid\.do")
@ent_check
def ent_list(p, user):
    out = []
    for b in ent_bindings(user):
        c = find(DATA["corporations"], "corId", b["corId"])
        out.append({"iid": b["iid"], "corId": c["corId"], "corname": c["corName"], "corcodetype": c["corCodeType"],
                    "creditcode": c["creditCode"], "realname": c["pgName"], "role": b["role"], "review": b["review"],
                    "isDefault": b["isDefault"]})
    return {"result": "true", "data": out}


@route(r"interfaces/corInformationDetailQuery\.do")
@ent_check
def ent_detail(p, user):
    b = ent_binding(user, first(p, "corId"))
    if b is None:
        return {"result": "false", "msg": "未绑定该企业"}
    c = find(DATA["corporations"], "corId", b["corId"])
    return {"result": "true", "data": {"isFr": "1" if b["role"] == "1" else "0", "creditCode": c["creditCode"],
                                       "corCodeType": c["corCodeType"], "corId": c["corId"], "corName": c["corName"],
                                       "corType": c["corType"], "realName": c["pgName"]}}


@route(r"interfaces/corInformationQuery\.do")
@ent_check
def ent_infos(p, user):
    out = []
    for b in ent_bindings(user):
        c = dict(find(DATA["corporations"], "corId", b["corId"]))
        c.update({"realName": c["pgName"], "isDefault": b["isDefault"]})
        out.append(c)
    return {"result": "true", "data": out}


@route(r"interfaces/corappleForAgent\.do")
@ent_check
def ent_apply(p, user):
    """Binds the user to an enterprise by its credit code; the legal person's card must match."""
    c = find(DATA["corporations"], "creditCode", first(p, "creditCode"))
    if c is None or c["corName"] != first(p, "corName"):
        return {"result": "false", "msg": "未查询到该企业信息"}
    role = first(p, "role", default="1")
    if role == "1" and user["cardid"] != c["corCardId"]:
        return {"result": "false", "msg": "法定代表人信息不一致"}
    if any(b["corId"] == c["corId"] for b in ent_bindings(user)):
        return {"result": "false", "msg": "已绑定该企业"}
    DATA["corBindings"].append({"iid": new_id(), "user": user["loginname"], "corId": c["corId"], "role": role,
                                "review": "1" if role == "1" else "0", "isDefault": "0" if ent_bindings(user) else "1",
                                "time": time.strftime("%Y-%m-%d %H:%M:%S")})
    return {"result": "true", "msg": "提交成功"}


@route(r"interfaces/removeBinding\.do")
def ent_remove(p, req):
    """Unbinds the user (uuid) from an enterprise; an authorised agent's uuid removes the agent."""
    cor = first(p, "corId")
    auth = next((a for a in DATA["corAuthorizations"] if a["corId"] == cor and a["uuid"] == first(p, "uuid")), None)
    if auth:
        DATA["corAuthorizations"].remove(auth)
        return {"result": "true", "msg": "删除成功"}
    user = ent_user(p)
    b = ent_binding(user, cor) if user else None
    if b is None:
        return {"result": "false", "msg": "未绑定该企业"}
    DATA["corBindings"].remove(b)
    return {"result": "true", "msg": "解绑成功"}


@route(r"interfaces/setdefaultCor\.do")
@ent_check
def ent_default(p, user):
    chosen = ent_binding(user, first(p, "corId"))
    if chosen is None:
        return {"result": "false", "msg": "未绑定该企业"}
    for b in ent_bindings(user):
        b["isDefault"] = "1" if b is chosen else "0"
    return {"result": "true", "msg": "设置成功"}


@route(r"interfaces/authorizationUserList\.do")
@ent_check
def ent_agents(p, user):
    b = ent_binding(user, first(p, "corId"))
    if b is None:
        return {"result": "false", "msg": "未绑定该企业"}
    return {"result": "true", "data": [dict(a, corporationId=a["corId"], authUserName=a["name"])
                                       for a in DATA["corAuthorizations"] if a["corId"] == b["corId"]]}


@route(r"interfaces/addAuthorizationUser\.do")
@ent_check
def ent_add_agent(p, user):
    b = ent_binding(user, first(p, "corId"))
    if b is None or b["role"] not in ("1", "2"):
        return {"result": "false", "msg": "无授权权限"}
    if not first(p, "name") or len(first(p, "cardId")) != 18:
        return {"result": "false", "msg": "请填写正确的姓名和身份证号"}
    days = to_int(first(p, "timeNum"), 365)
    start = time.time()
    DATA["corAuthorizations"].append({"corId": b["corId"], "uuid": "u-" + new_id()[:8], "userId": "",
                                      "name": p["name"], "mobile": "", "cardId": p["cardId"],
                                      "role": first(p, "role", default="3"),
                                      "authStartTime": time.strftime("%Y-%m-%d", time.localtime(start)),
                                      "authEndTime": time.strftime("%Y-%m-%d", time.localtime(start + days * 86400)),
                                      "review": "0"})
    return {"result": "true", "msg": "添加成功"}


# ---------------------------------------------------------------- legacy: columns, old home tabs, cards, subscriptions

def legacy_user(p):
    keys = {k: p[k] for k in ("userid", "userId", "uuid", "loginid", "loginname", "token") if p.get(k)}
    return user_by(keys) if keys else None


def apps_of(col):
    return [a for a in (find(DATA["apps"], "appid", i) for i in col.get("apps", [])) if a]


def app_card(app):
    out = app_legacy(app)
    out.update({"serviceDepartment": app.get("serverDepartment", ""), "serviceIntroduction": app.get("keywords", ""),
                "lightNature": str(app.get("fwusertype", 1))})
    return out


@route(r"interfaces/cates\.do", r"interfaces/catesnew\.do", r"interfaces/chancates\.do")
def legacy_cates(p, req):
    """Columns of a category (cateid) or channel (channelid); issubscribe marks the user's cards."""
    cate, channel = first(p, "cateid"), first(p, "channelid")
    cols = columns_of(channel=channel or None, cate=cate or None)
    user = legacy_user(p)
    mine = {s["colid"] for s in DATA["cardSubs"] if user and s["user"] == user["loginname"]}
    res = [dict(column_full(c), issubscribe=c["resourceid"] in mine) for c in cols]
    return {"result": "true", "flag": flag_of(res), "resource": res}


@route(r"interfaces/getcomppage\.do")
def legacy_comppage(p, req):
    """A channel's page for the older tabs: its columns, each with its articles and apps."""
    sid = site_of(p)
    res = []
    for c in columns_of(channel=first(p, "channelid"), site=sid):
        res.append(dict(column_full(c), infos=[info_full(a) for a in infos_of(c["resourceid"], sid)[:5]],
                        apps=[app_card(a) for a in apps_of(c)]))
    return {"result": "true", "flag": flag_of(res), "resource": res}


@route(r"interfaces/getapplist\.do", r"interfaces/getAppByTypename\.do")
def legacy_applist(p, req):
    col = find(DATA["columns"], "resourceid", first(p, "colId", "colid", "resourceid"))
    if col is None:
        kind = first(p, "typename", "typeName")
        apps = [a for a in DATA["apps"] if not kind or matches(a.get("applicableRegion", ""), kind)
                or a.get("appType") == kind]
    else:
        apps = apps_of(col)
    return {"result": "true", "apps": [app_card(a) for a in apps]}


@route(r"interfaces/first\.do")
def legacy_first(p, req):
    """The old service-guide tab: channels 1 (guides) and 2 (consulting departments) with their resources."""
    services = [column_full(c) for c in DATA["columns"] if c["channelid"] == "ch-service"]
    guides = [column_full(c) for c in DATA["columns"] if c["channelid"] == "ch-affairs"]
    depts = [dict(d, cateimgurl="{base}/img/%s.png" % d["resourceid"]) for d in DATA["departments"]]
    return {"result": "true", "channels": [{"id": "ch-service", "resource": services},
                                           {"id": "ch-affairs", "resource": guides},
                                           {"id": "zx", "resource": depts}]}


def my_cards(user, spec=None):
    subs = sorted([s for s in DATA["cardSubs"] if s["user"] == user["loginname"]
                   and (spec in (None, "") or s["spec"] == spec)], key=lambda s: s["orderid"])
    out = []
    for s in subs:
        c = find(DATA["columns"], "resourceid", s["colid"])
        out.append(dict(column_full(c), cardid=s["cardid"], orderid=s["orderid"], colurl=c.get("hudongurl", ""),
                        apps=[app_card(a) for a in apps_of(c)]))
    return out


@route(r"interfaces/findCardList\.do")
def legacy_find_cards(p, req):
    user = legacy_user(p)
    if user is None:
        return {"result": "false", "msg": "用户未登录"}
    return {"result": "true", "data": my_cards(user, first(p, "spec"))}


@route(r"interfaces/subscribeCard\.do")
def legacy_subscribe_card(p, req):
    user = legacy_user(p)
    col = find(DATA["columns"], "resourceid", first(p, "colid"))
    if user is None:
        return {"result": False, "msg": "用户未登录"}
    if col is None or col.get("cateid") != "1139":
        return {"result": False, "msg": "卡证不存在"}
    if any(s["colid"] == col["resourceid"] for s in DATA["cardSubs"] if s["user"] == user["loginname"]):
        return {"result": False, "msg": "已添加该卡证"}
    DATA["cardSubs"].append({"cardid": new_id(), "user": user["loginname"], "colid": col["resourceid"],
                             "spec": first(p, "spec", default=col.get("spec", "1")),
                             "orderid": len(my_cards(user)) + 1})
    return {"result": True, "msg": "添加成功"}


@route(r"interfaces/cancelCard\.do")
def legacy_cancel_card(p, req):
    user = legacy_user(p)
    s = find(DATA["cardSubs"], "cardid", first(p, "cardid"))
    if user is None or s is None or s["user"] != user["loginname"]:
        return {"result": False, "msg": "卡证不存在"}
    DATA["cardSubs"].remove(s)
    return {"result": True, "msg": "删除成功"}


@route(r"interfaces/querycates\.do")
def legacy_query_cates(p, req):
    """The apps of the user's cards by the card page's tabs: "1" all (常用), "2" personal (个人), "3" the others (法人)."""
    user = legacy_user(p)
    out = {"1": [], "2": [], "3": []}
    if user is None:
        return dict(out, result="false", msg="用户未登录")
    for c in my_cards(user):
        out["1"].extend(c["apps"])
        out["2" if c.get("spec") == "1" else "3"].extend(c["apps"])
    return dict(out, result="true")


def book_json(c, user):
    mine = {s["resourceid"]: s for s in DATA["bookSubs"] if user and s["user"] == user["loginname"]}
    return {"resourceid": c["resourceid"], "resourcename": c["resourcename"], "cateimgurl": c.get("cateimgurl", ""),
            "resourcetype": c.get("resourcetype", ""), "commontype": c.get("commontype", ""),
            "hudongtype": c.get("hudongtype", ""), "hudongurl": c.get("hudongurl", ""), "islogin": c.get("islogin", "0"),
            "bannerid": c.get("bannerid", ""), "weibotype": c.get("weibotype", ""), "issearch": str(c.get("issearch", 0)),
            "classid": c.get("classid", ""), "topid": str(mine[c["resourceid"]]["topid"]) if c["resourceid"] in mine else "0",
            "subscribed": c["resourceid"] in mine, "oprtime": mine[c["resourceid"]]["oprtime"] if c["resourceid"] in mine else ""}


@route(r"interfaces/bookcateslist\.do")
def legacy_book_cates(p, req):
    res = [book_json(c, legacy_user(p)) for c in DATA["columns"] if c.get("classid")]
    return {"flag": flag_of(res), "resource": res}


@route(r"interfaces/bookcatesdimension\.do")
def legacy_book_classes(p, req):
    return {"flag": flag_of(DATA["bookClasses"]), "classes": DATA["bookClasses"]}


@route(r"interfaces/mybookcateslist\.do")
def legacy_my_books(p, req):
    user = legacy_user(p)
    if user is None:
        return {"result": "fail", "message": "用户未登录"}
    subs = sorted([s for s in DATA["bookSubs"] if s["user"] == user["loginname"]], key=lambda s: s["oprtime"])
    return {"result": "success", "message": "", "resource": [book_json(find(DATA["columns"], "resourceid", s["resourceid"]), user)
                                                            for s in subs]}


@route(r"interfaces/mybookcates\.do")
def legacy_change_book(p, req):
    """type 1 subscribes the user to a column, 2 unsubscribes."""
    user = legacy_user(p)
    col = find(DATA["columns"], "resourceid", first(p, "resourceid"))
    if user is None or col is None:
        return {"result": "fail", "message": "用户未登录" if user is None else "栏目不存在"}
    subs = DATA["bookSubs"]
    mine = next((s for s in subs if s["user"] == user["loginname"] and s["resourceid"] == col["resourceid"]), None)
    if first(p, "type") == "1":
        if mine:
            return {"result": "fail", "message": "已订阅"}
        subs.append({"user": user["loginname"], "resourceid": col["resourceid"], "oprtime": str(now_ms()), "topid": 0})
        return {"result": "success", "message": "订阅成功"}
    if mine is None:
        return {"result": "fail", "message": "未订阅"}
    subs.remove(mine)
    return {"result": "success", "message": "取消订阅成功"}


@route(r"interfaces/getSiteByAreacode\.do")
def legacy_sites(p, req):
    area = first(p, "areacode")
    sites = [s for s in DATA["sites"] if not area or s["areacode"].startswith(area.rstrip("0"))]
    return [{"siteid": s["iid"], "sitename": s["name"], "areacode": s["areacode"], "name": s["name"], "id": s["iid"]}
            for s in sites]


# ---------------------------------------------------------------- pages and calls BaseConfig builds

@route(r"interfaces/getAllCity\.do")
def all_cities(p, req):
    return legacy_sites({}, req)


@route(r"interfaces/getMoreServiceJG\.do", r"interfaces/getDeptList\.do")
def departments(p, req):
    depts = DATA["departments"]
    return {"result": "true", "flag": flag_of(depts), "resource": depts}


def matters():
    return [a for a in DATA["apps"] if a.get("guide")]


@route(r"interfaces/getZxItemList\.do")
def consult_items(p, req):
    kw, org = first(p, "keyword"), first(p, "orgcode")
    items = [a for a in matters() if (not org or a["guide"]["orgcode"] == org) and (not kw or app_matches(a, kw))]
    return {"result": "true", "resource": [{"code": a["guide"]["itemcode"], "name": a["appname"],
                                            "orgcode": a["guide"]["orgcode"], "orgname": a["guide"]["orgname"]}
                                           for a in items]}


@route(r"interfaces/zxSubmit\.do")
def consult_submit(p, req):
    """A consultation about a matter; it is kept for the asker's list."""
    missing = [k for k in ("orgcode", "name", "phone", "title", "content") if not first(p, k)]
    if missing:
        return {"result": "false", "message": "请填写完整的咨询信息"}
    c = {k: first(p, k) for k in ("orgcode", "itemcode", "name", "idcard", "phone", "email", "title", "content", "uuid")}
    c.update({"questioncode": "ZX" + str(now_ms())[-8:], "time": time.strftime("%Y-%m-%d %H:%M:%S"), "reply": ""})
    DATA["consults"].append(c)
    return {"result": "true", "message": "提交成功，咨询编号%s" % c["questioncode"], "questioncode": c["questioncode"]}


@route(r"consult/detail\.html")
def consult_page(p, req):
    c = find(DATA["consults"], "questioncode", first(p, "questioncode"))
    if c is None:
        raise Reply(html_page("咨询不存在", ""), status=404, ctype="text/html;charset=UTF-8")
    return html_page(c["title"], "<p>%s</p><p>答复：%s</p>" % (c["content"], c["reply"] or "待答复"))


def case_by(p, no_key, pwd_key):
    c = find(DATA["cases"], "projid", first(p, no_key))
    return c if c and c.get("projpwd") == first(p, pwd_key) else None


@route(r"letter/detail\.html", r"bjcx/result\.html")
def case_page(p, req):
    c = case_by(p, "projid", "projpwd") or case_by(p, "bjbh", "cxmm")
    if c is None:
        raise Reply(html_page("办件编号或查询密码错误", ""), status=404, ctype="text/html;charset=UTF-8")
    return html_page(c["projectname"], "<p>办件编号：%s</p><p>办理部门：%s</p><p>办理状态：%s（%s）</p>"
                     % (c["projid"], c["orgname"], c["statename"], c["nodename"]))


@route(r"interfaces/bjcx\.do")
def case_query(p, req):
    if case_by(p, "bjbh", "cxmm") is None:
        return {"result": "false", "message": "办件编号或查询密码错误"}
    return {"result": "true", "message": ""}


@route(r"interfaces/getServiceList\.do")
def service_list(p, req):
    """The matters of a guide column (resourceid), paged."""
    col = find(DATA["columns"], "resourceid", first(p, "resourceid", "treeguid"))
    items = [a for a in (apps_of(col) if col else matters()) if a.get("guide")]
    return {"result": "true", "resource": [{"resourceid": col["resourceid"] if col else "", "infonum": str(len(items)),
                                            "resourcetitle": [{"titleid": a["appid"], "titletext": a["appname"],
                                                               "titletype": a["guide"]["type"], "isbm": "1",
                                                               "itemcode": a["guide"]["itemcode"], "rowguid": a["appid"],
                                                               "publishtime": "2024-01-01", "webapplyurl": a["url"]}
                                                              for a in page(items, p)]}]}


@route(r"interfaces/getServiceContent\.do")
def service_content(p, req):
    a = next((a for a in matters() if first(p, "itemguid", "treeguid", "itemcode") in (a["appid"], a["guide"]["itemcode"])), None)
    if a is None:
        return {"result": "false", "message": "事项不存在"}
    user = user_by({"loginname": first(p, "useraccount")}) if first(p, "useraccount") else None
    return dict(a["guide"], iscollect="1" if user and any(f["id"] == a["appid"] for f in favs_of(user, "1")) else "0",
                shareurl=a["url"])


@route(r"interfaces/getBlsx\.do")
def service_steps(p, req):
    a = next((a for a in matters() if first(p, "type") in (a["appid"], a["guide"]["itemcode"])), matters()[0])
    return a["steps"]


@route(r"interfaces/getGgList\.do")
def announcements(p, req):
    items = [g for g in DATA["gg"] if g.get("siteid", site_of(p)) in (site_of(p), DATA["defaultSite"])]
    return {"result": "true", "resource": [{"resourceid": "gg", "resname": "办件公告", "infonum": str(len(items)),
                                            "resourcetitle": [{k: v for k, v in g.items() if k != "siteid"}
                                                              for g in page(items, p)]}]}


@route(r"gg/content\.html")
def announcement_page(p, req):
    g = find(DATA["gg"], "projid", first(p, "projid"))
    if g is None:
        raise Reply(html_page("公告不存在", ""), status=404, ctype="text/html;charset=UTF-8")
    return html_page(g["projectname"], "<p>申请人：%s</p><p>办理结果：%s</p><p>%s</p>"
                     % (g["applicant"], g["doneresult"], g["occurtimestr"]))


@route(r"interfaces/getLightAppDetail\.do")
def app_detail(p, req):
    a = find(DATA["apps"], "appid", first(p, "appid"))
    if a is None:
        return {"result": "false", "message": "应用不存在"}
    comments = [c for c in DATA["comments"] if c["titleid"] == a["appid"] and c.get("status", "1") == "1"]
    score = {str(n): str(len([c for c in comments if to_int(c.get("level")) == n])) for n in range(1, 6)}
    levels = [to_int(c.get("level")) for c in comments if to_int(c.get("level"))]
    out = dict(app_card(a), site=a.get("siteid", ""), appTypeName=a.get("applicableRegion", ""), ename=a["appid"],
               commentCount=str(len(comments)), score=score,
               commentLevel=str(round(sum(levels) / len(levels))) if levels else a.get("recommendLevel", "5"))
    return {"result": "true", "app": out}


@route(r"interfaces/commentlist\.do")
def app_comments(p, req):
    target = first(p, "appid", "ename")
    items = sorted([c for c in DATA["comments"] if c["titleid"] == target and c.get("status", "1") == "1"],
                   key=lambda c: -to_int(c["infotime"]))
    out = [{"commentid": c["commentid"], "createtime": time.strftime("%Y-%m-%d %H:%M", time.localtime(to_int(c["infotime"]) / 1000)),
            "level": c.get("level") or "5", "clienttype": c.get("clienttype", "3"), "context": c["context"],
            "lgname": c["name"], "istop": "0", "replydepartment": "", "replytime": "", "officialreply": "",
            "officialreplytime": "", "servicedepartment": "", "servicedepartmentreply": ""} for c in page(items, p)]
    return {"result": "true", "total": str(len(items)), "infolist": out}


@route(r"interfaces/countNew\.do")
def count_new(p, req):
    DATA.setdefault("launches", []).append({"uuid": first(p, "uuid"), "siteid": site_of(p), "time": str(now_ms())})
    return {"result": "true", "count": len(DATA["launches"])}


# ---------------------------------------------------------------- registration SDK (易登记) on 203.0.113.10

YDJ = "203.0.113.10"


@route(r"prodapi/setting/uprate", host=YDJ)
def ydj_rate(p, req):
    return {"code": 10000, "msg": "成功", "data": {"value": str(DATA["ydj"]["uploadMinutes"])}}


@route(r"userapi/valid/mobile/([^/]+)", host=YDJ)
def ydj_valid(p, req):
    mobile = req.path_only.rsplit("/", 1)[-1]
    return {"code": 10000, "msg": "成功", "data": find(DATA["users"], "mobile", mobile) is not None}


@route(r"prodapi/reportData", host=YDJ)
def ydj_report(p, req):
    records = req.json_body if isinstance(req.json_body, list) else []
    if not records:
        return {"code": 10001, "msg": "无上报数据"}
    DATA["ydj"]["records"].extend(records)
    return {"code": 10000, "msg": "上报成功", "data": len(DATA["ydj"]["records"])}


@route(r"prodapp/?", host=YDJ)
def ydj_home(p, req):
    rows = "".join("<p>%s %s</p>" % (r.get("name", ""), r.get("recordTime", "")) for r in DATA["ydj"]["records"][-5:])
    return html_page("易登记", rows or "<p>暂无登记记录</p>")


# ---------------------------------------------------------------- the robot assistant (智能客服)

@route(r"jpaas-robot-web-server/index\.do", r"robot-web-server/index\.do")
@route(r"index\.do", host="robot.example")
def robot_page(p, req):
    """The assistant's page: the question asked (q) answered from the data file's replies."""
    q = first(p, "q", "question")
    answer = next((r["answer"] for r in DATA["robot"] if q and any(k in q for k in r["keys"])), None)
    body = "".join("<p>%s</p>" % r["question"] for r in DATA["robot"])
    if q:
        body = "<p>问：%s</p><p>答：%s</p>" % (q, answer or "抱歉，暂未找到相关答案，请换个问法。")
    return html_page("智能客服", body)


# ---------------------------------------------------------------- plain pages (light apps, notices)

def html_page(title, body):
    return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>%s</title></head>"
            "<body><h3>%s</h3>%s</body></html>" % (title, title, body))


@route(r"lightapp/([^/]+)\.html")
def lightapp_page(p, req):
    aid = req.path_only.rsplit("/", 1)[-1][:-5]
    app = find(DATA["apps"], "appid", aid)
    if app is None:
        raise Reply(html_page("页面不存在", ""), status=404, ctype="text/html;charset=UTF-8")
    return html_page(app["appname"], "<p>%s</p><p>%s</p>" % (app.get("serverDepartment", ""), app.get("keywords", "")))


@route(r"personVerH5/ph/allList\.html")
def person_verification_page(p, req):
    return html_page("个人核验", "".join("<p>%s</p>" % t["typeName"] for t in DATA["certTypes"][:4]))


@route(r"dzjz/client/initData", r"dzjz/wsclient/initDataveh")
def traffic_licence_page(p, req):
    """The traffic police's licence page: the driving (or vehicle) licence of the holder whose ID
    number the where field names."""
    cid = 4 if req.path_only.endswith("initDataveh") else 3
    where = first(p, "where")
    user = next((u for u in DATA["users"] if where and u["cardid"] in where), None)
    mine = held(user, cid) if user else []
    if not mine:
        return html_page(cert_type(cid)["typeName"], "<p>未查询到证照信息</p>")
    return html_page(cert_type(cid)["typeName"],
                     "".join("<p>%s：%s</p>" % (f["name"], f["value"]) for f in mine[0]["detailFields"]))


@route(r"ebl/image")
def elec_licence_image(p, req):
    cor = find(DATA["corporations"], "corId", first(p, "corId"))
    if cor is None or cor["creditCode"] != first(p, "creditCode"):
        raise Reply({"code": "404", "msg": "执照不存在"}, status=404)
    raise Reply(png_bytes(cor["creditCode"], 320, 220), ctype="image/png")


@route(r"ebl")
def elec_licence_page(p, req):
    """The e-business licence page; parm names the licence by its credit code."""
    parm = first(p, "parm")
    cor = next((c for c in DATA["corporations"] if c["creditCode"] in parm), None)
    if cor is None:
        return html_page("电子营业执照", "<p>请使用电子营业执照扫码授权</p>")
    return html_page(cor["corName"], "".join("<p>%s</p>" % v for v in licence_json(cor).values()))


@route(r"Lis/index\.html", host="203.0.113.24")
def licence_router_page(p, req):
    """The e-business licence's router page in the safe-core bridge: it reads the app's start parameters,
    names itself (201), asks for the face check (202) and, once passed, hands back the scanned licence code
    (the parm of the QR address) for the app to read the licence with (111)."""
    script = ("<script>var b = window.SafeBridge, p = JSON.parse(b ? b.getParams() || '{}' : '{}');"
              "function post(m) { if (b) b.postMessage(JSON.stringify(m)); }"
              "window.onSafeMessage = function (s) { var m = JSON.parse(s);"
              " document.getElementById('m').innerText = m.errorInfo || '';"
              " if (m.businesstype == '202' && m.errorCode == '0' && p.businesstype == '111')"
              " post({businesstype: '111', token: (p.QRcode || '').split('parm=').pop()}); };"
              "post({businesstype: '201', title: '电子营业执照', rank: '1'});"
              "if (p.faceReal == '1') post({businesstype: '202'});</script>")
    return html_page("电子营业执照", "<p id='m'>请完成人脸识别</p>" + script)


@route(r"direction")
def map_direction(p, req):
    return html_page("路线规划", "<p>起点：%s</p><p>终点：%s</p><p>方式：%s</p>"
                     % (first(p, "origin"), first(p, "destination"), first(p, "mode", default="driving")))


@route(r"pano/?")
def map_street(p, req):
    """The street view (panorama) of a place; x is its longitude, y its latitude."""
    return html_page("街景", "<p>经度：%s</p><p>纬度：%s</p>" % (first(p, "x"), first(p, "y")))


@route(r"promote/index\.html")
def promote_page(p, req):
    user = user_by(p)
    code = ("SD" + hashlib.md5(user["loginname"].encode()).hexdigest()[:6].upper()) if user else ""
    return html_page("推荐码", "<p>我的推荐码：%s</p>" % code if code else "<p>登录后查看推荐码</p>")


@route(r"article/([^/]+)\.html")
def article_page(p, req):
    """An article's own page (the link it is shared with)."""
    a = find(DATA["infos"], "titleid", req.path_only.rsplit("/", 1)[-1][:-5])
    if a is None:
        raise Reply(html_page("页面不存在", ""), status=404, ctype="text/html;charset=UTF-8")
    return html_page(a["titletext"], a["content"])


@route(r"notice/([^/]+)\.html")
def notice_page(p, req):
    m = find(DATA["notices"], "msgId", req.path_only.rsplit("/", 1)[-1][:-5])
    if m is None:
        raise Reply(html_page("页面不存在", ""), status=404, ctype="text/html;charset=UTF-8")
    return html_page(m["title"], "<p>%s</p>" % m["content"])


# ---------------------------------------------------------------- placeholder images

def png_bytes(name, w=64, h=64):
    digest = hashlib.md5(name.encode("utf-8")).digest()
    r, g, b = 80 + digest[0] % 150, 80 + digest[1] % 150, 80 + digest[2] % 150
    raw = b"".join(b"\0" + bytes([r, g, b]) * w for _ in range(h))

    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


@route(r"img/[^/]+")
def image(p, req):
    name = req.path_only.rsplit("/", 1)[-1]
    raise Reply(png_bytes(name), ctype="image/png")


# ---------------------------------------------------------------- HTTP plumbing

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if os.environ.get("STUB_SERVER_LOG"):
            sys.stderr.write("server: " + (fmt % args) + "\n")

    def do_GET(self):
        self.handle_any()

    def do_POST(self):
        self.handle_any()

    def do_PUT(self):
        self.handle_any()

    def do_DELETE(self):
        self.handle_any()

    def read_params(self):
        parts = urlsplit(self.path)
        params = dict(parse_qsl(parts.query, keep_blank_values=True))
        self.files = {}
        self.json_body = None
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    self.rfile.readline()
                    break
                body += self.rfile.read(size)
                self.rfile.readline()
        self.raw_body = body
        ctype = self.headers.get("Content-Type") or ""
        if body and "multipart/form-data" in ctype:
            msg = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                if part.get_filename():
                    self.files[name] = (part.get_filename(), part.get_payload(decode=True))
                elif name:
                    params[name] = part.get_payload(decode=True).decode("utf-8", "replace")
        elif body and ("json" in ctype or body[:1] in (b"{", b"[")):
            try:
                self.json_body = json.loads(body.decode("utf-8"))
                if isinstance(self.json_body, dict):
                    params.update({k: v if isinstance(v, str) else json.dumps(v, ensure_ascii=False)
                                   if isinstance(v, (dict, list)) else "" if v is None else str(v)
                                   for k, v in self.json_body.items()})
            except ValueError:
                pass
        elif body:
            params.update(parse_qsl(body.decode("utf-8", "replace"), keep_blank_values=True))
        for h in ("token", "ticket", "Authorization", "accessToken"):
            if self.headers.get(h) and not params.get(h):
                params[h] = self.headers.get(h)
        self.params = params
        return parts.path

    def handle_any(self):
        path = self.read_params_safe()
        self.path_only = path
        full = path.lstrip("/")
        host, _, rest = full.partition("/")
        self.host = host
        fn = next((f for h, rx, f in ROUTES if h in (None, host) and rx.search(rest)), None) \
            or next((f for h, rx, f in ROUTES if h is None and rx.search(full)), None)
        try:
            if fn is None:
                raise Reply(json.dumps({"code": "404", "success": False, "msg": "no such interface: " + path},
                                       ensure_ascii=False).encode("utf-8"), status=404)
            with LOCK:
                answer = fn(self.params, self)
            if isinstance(answer, (bytes, str)):
                body = answer.encode("utf-8") if isinstance(answer, str) else answer
                ctype = "text/html;charset=UTF-8" if isinstance(answer, str) else "application/octet-stream"
            else:
                body = json.dumps(answer, ensure_ascii=False).encode("utf-8")
                ctype = "application/json;charset=UTF-8"
            status = 200
        except Reply as r:
            body, status, ctype = r.body, r.status, r.ctype
            if isinstance(body, (dict, list)):
                body = json.dumps(body, ensure_ascii=False).encode("utf-8")
            elif isinstance(body, str):
                body = body.encode("utf-8")
        except Exception as e:  # a fault here is the stand-in's own; tell the app plainly
            import traceback
            traceback.print_exc()
            body = json.dumps({"code": "500", "success": False, "msg": "服务器错误：%s" % e},
                              ensure_ascii=False).encode("utf-8")
            status, ctype = 500, "application/json;charset=UTF-8"
        if not ctype.startswith("image"):
            body = body.replace(b"{base}", ("http://%s:%d" % self.server.server_address[:2]).encode())
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def read_params_safe(self):
        try:
            path = self.read_params()
        except Exception:
            path, self.params = urlsplit(self.path).path, {}
            return path
        return path


def load():
    with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
        DATA.clear()
        DATA.update(json.load(f))


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the app's backends")
    ap.add_argument("--port", type=int, default=8080)
    args = ap.parse_args()
    load()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("stand-in backends on http://127.0.0.1:%d" % args.port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
