#!/usr/bin/env python3
"""Stand-in for the news reader's API server: the app's ApiStore endpoints, answering {"code", "message", "data"}.

Channels, articles, top banner and version come from data.json; collections, subscriptions and the view and
share counters live in memory. Under /static/ it serves solid-colour PNGs for any *.png name and empty MP4s for
any *.mp4 name, made on the fly, and under /share/<uuid> the article's web page (its shareUrl). Usage: python3 server.py [--port 8866] [--data data.json]
"""
import argparse
import json
import os
import re
import struct
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

DATA_BASE = "http://127.0.0.1:8866/"
NOT_FOUND = 1201


class ApiError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code


class Counted(str):
    """Envelope message of a statistics call: the count after it."""


class Store:
    def __init__(self, path, port):
        with open(path, encoding="utf-8") as f:
            self.base = "http://127.0.0.1:%d/" % port
            data = json.loads(f.read().replace(DATA_BASE, self.base))
        self.menu = data["channelMenu"]
        self.banner = data["topBanner"]
        self.articles = data["articles"]
        self.versions = data["version"]
        self.by_uuid = {a["articleUuid"]: a for a in self.articles + [self.banner]}
        self.collected = {}
        self.subscribed = {}
        self.views = {}
        self.shares = {}
        self.lock = threading.Lock()

    def article(self, uuid):
        if uuid not in self.by_uuid:
            raise ApiError(NOT_FOUND, "article not found: %s" % uuid)
        return self.by_uuid[uuid]

    def mark(self, articles):
        return [dict(a, hasCollected=a["articleUuid"] in self.collected,
                     shareUrl=self.base + "share/" + a["articleUuid"]) for a in articles]


def page_of(items, q):
    page, size = int(q["page"]), int(q["pageSize"])
    return items[(page - 1) * size:page * size]


def text_of(article):
    return (article["title"] + " " + re.sub(r"<[^>]*>", " ", article["content"])).lower()


def home_info(s, q, form):
    return {"channelMenu": s.menu, "topBanner": s.mark([s.banner])[0]}


def channel_articles(s, q, form):
    items = [a for a in s.articles if str(a["channelId"]) == q.get("channelId")]
    return {"channelDetails": s.mark(page_of(items, q))}


def article_detail(s, q, form):
    return s.mark([s.article(q.get("articleUuid"))])[0]


def article_search(s, q, form):
    keyword = q.get("keyword", "").lower()
    hits = [a for a in s.by_uuid.values() if keyword in text_of(a)]
    return {"hitCount": len(hits), "articles": s.mark(page_of(hits, q))}


def collection_list(s, q, form):
    if q.get("type") == "2":
        items = [{"channelId": int(c)} for c in s.subscribed]
        return page_of(items, q)
    return s.mark(page_of([s.by_uuid[u] for u in reversed(list(s.collected))], q))


def collection_add(s, q, form):
    s.collected[s.article(form.get("articleUuid"))["articleUuid"]] = True


def collection_cancel(s, q, form):
    uuids = [s.article(u)["articleUuid"] for u in form.get("articleUuids", "").split(",")]
    for u in uuids:
        s.collected.pop(u, None)


def channel_subscribe(s, q, form):
    s.subscribed[form.get("channelId")] = True


def channel_unsubscribe(s, q, form):
    s.subscribed.pop(form.get("channelId"), None)


def count(counter):
    def handle(s, q, body):
        uuid = s.article(body.get("articleUuid"))["articleUuid"]
        counter(s)[uuid] = counter(s).get(uuid, 0) + 1
        return Counted("%s: %d" % (uuid, counter(s)[uuid]))
    return handle


def version_check(s, q, form):
    return s.versions.get(q.get("platform"))


ROUTES = {
    ("GET", "/home/info"): home_info,
    ("GET", "/channel/articles"): channel_articles,
    ("GET", "/article/detail"): article_detail,
    ("GET", "/article/search"): article_search,
    ("GET", "/collection/list"): collection_list,
    ("POST", "/collection/add"): collection_add,
    ("POST", "/collection/cancel"): collection_cancel,
    ("POST", "/channel/subscribe"): channel_subscribe,
    ("POST", "/channel/unsubscribe"): channel_unsubscribe,
    ("POST", "/statistics/view"): count(lambda s: s.views),
    ("POST", "/statistics/share"): count(lambda s: s.shares),
    ("GET", "/version/check"): version_check,
}


def png(name):
    rgb = struct.pack(">I", zlib.crc32(name.encode()) | 0x404040)[1:]
    width, height = 64, 36
    raw = (b"\x00" + rgb * width) * height

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def mp4(name):
    matrix = struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    mvhd = struct.pack(">6IH10x", 0, 0, 0, 1000, 0, 0x10000, 0x100) + matrix + bytes(24) + struct.pack(">I", 1)
    ftyp = b"isom" + struct.pack(">I", 512) + b"isommp41"
    return (struct.pack(">I", 8 + len(ftyp)) + b"ftyp" + ftyp
            + struct.pack(">I", 16 + len(mvhd)) + b"moov" + struct.pack(">I", 8 + len(mvhd)) + b"mvhd" + mvhd)


STATIC = {".png": ("image/png", png), ".mp4": ("video/mp4", mp4)}


class Handler(BaseHTTPRequestHandler):
    store = None

    def do_GET(self):
        self.handle_api()

    def do_POST(self):
        self.handle_api()

    def handle_api(self):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        if self.command == "GET" and url.path.startswith("/static/"):
            return self.send_static(url.path[len("/static/"):])
        if self.command == "GET" and url.path.startswith("/share/"):
            return self.send_page(url.path[len("/share/"):])
        route = ROUTES.get((self.command, url.path))
        if route is None:
            return self.reply(404, 404, "no such endpoint", None)
        if "json" in (self.headers.get("Content-Type") or ""):
            form = json.loads(body or "{}")
        else:
            form = {k: v[0] for k, v in parse_qs(body).items()}
        try:
            with self.store.lock:
                data = route(self.store, q, form)
            if isinstance(data, Counted):
                self.reply(200, 200, data, None)
            else:
                self.reply(200, 200, "success", data)
        except ApiError as e:
            self.reply(200, e.code, str(e), None)

    def send_static(self, name):
        kind = STATIC.get(os.path.splitext(name)[1])
        if kind is None:
            return self.reply(404, 404, "no such file", None)
        body = kind[1](name)
        self.send(200, kind[0], body, "%d bytes" % len(body))

    def send_page(self, uuid):
        article = self.store.by_uuid.get(unquote(uuid))
        if article is None:
            return self.reply(404, NOT_FOUND, "article not found", None)
        page = "<html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h1>%s</h1>%s</body></html>" % (
            article["title"], article["title"], article["content"])
        self.send(200, "text/html; charset=utf-8", page.encode("utf-8"), "page " + article["articleUuid"])

    def reply(self, status, code, message, data):
        body = json.dumps({"code": code, "message": message, "data": data}, ensure_ascii=False).encode("utf-8")
        self.send(status, "application/json; charset=utf-8", body, "code %d %s" % (code, message))

    def send(self, status, content_type, body, note):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)
        print("%s %s -> %s" % (self.command, unquote(self.path), note), flush=True)

    def log_message(self, format, *args):
        pass


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="Stand-in news API server")
    parser.add_argument("--port", type=int, default=8866)
    parser.add_argument("--data", default=os.path.join(here, "data.json"))
    args = parser.parse_args()
    Handler.store = Store(args.data, args.port)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("news server on http://127.0.0.1:%d/ with %s" % (args.port, args.data), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
