#!/usr/bin/env python3
"""Stand-in for the print-service server (the real one can't be had here).

Serves, on one loopback port, every endpoint the program calls: login and API keys, the company
name, the document data, the template dates and files, the branch logo and the newest program
version. Everything is read from the files under stubs/data; nothing is canned here.

    python3 stubs/server.py [PORT [DATA_DIR]]
        PORT 0 or nothing: a free port; prints "PORT <n>" once ready. DATA_DIR: stubs/data

Point the program at it with -Dbeedtp.api=http://127.0.0.1:<n>/ -Dbeedtp.provision=http://127.0.0.1:<n>/
-Dbeedtp.endpoint=http://127.0.0.1:<n>
"""
import json
import os
import re
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


class Handler(BaseHTTPRequestHandler):

    def send(self, status, body, content_type="application/json"):
        if not isinstance(body, bytes):
            body = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_file(self, path, content_type):
        if not os.path.isfile(path):
            return self.send(404, {"msg": "not found"})
        with open(path, "rb") as f:
            self.send(200, f.read(), content_type)

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        return json.loads(self.rfile.read(length) or b"{}")

    def database(self):
        """The database whose key the Authorization header carries, or None."""
        header = self.headers.get("Authorization") or ""
        key = header[len("Bearer "):] if header.startswith("Bearer ") else None
        for database in load("accounts.json")["databases"].values():
            if key and database["auth_key"] == key:
                return database
        return None

    def do_POST(self):
        accounts = load("accounts.json")
        path = urlsplit(self.path).path
        if path == "/v1/auth/loginmobile":
            request = self.body()
            user = accounts["users"].get(request.get("username"))
            if not user or user["password"] != request.get("password"):
                return self.send(200, {"msg": "Username atau password salah"})
            return self.send(200, {"db": [{"dbname": name} for name in user["databases"]]})
        if path == "/v1/auth/apikey":
            request = self.body()
            user = accounts["users"].get(request.get("username"))
            if not user or request.get("dbname") not in user["databases"]:
                return self.send(404, {"msg": "Database tidak ditemukan"})
            key = accounts["databases"][request["dbname"]]["auth_key"]
            return self.send(200, {"message": [{"auth_key": key}]})
        self.send(404, {"msg": "not found"})

    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        if url.path == "/v1/desktop-print/version":
            with open(os.path.join(DATA, "version.txt"), encoding="utf-8") as f:
                return self.send(200, {"data": {"version": f.read().strip()}})
        database = self.database()
        if database is None:
            return self.send(401, {"msg": "Unauthorized"})
        if url.path == "/api/v1/databcdashboard":
            return self.send(200, {"data": [{"cmpname": database["cmpname"]}]})
        if url.path == "/api/v1/logoinv":
            branch = os.path.basename(query.get("branch_id", [""])[0])
            return self.send_file(os.path.join(DATA, "logo", branch + ".png"), "image/png")
        templates = load("templates.json")
        if url.path == "/api/v1/lastupdatejrxml":
            dates = {}
            for key, template in templates.items():
                path = os.path.join(DATA, "templates", template["file"])
                if os.path.isfile(path):
                    dates[key] = time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(os.path.getmtime(path)))
            return self.send(200, {"data": dates})
        for template in templates.values():
            if self.path == "/api/v1/" + template["url"]:
                return self.send_file(os.path.join(DATA, "templates", template["file"]), "application/xml")
        match = re.fullmatch(r"/api/v1/(\w+inv)/([^/]+)", url.path)
        if match:
            rows = load("reports.json").get(match.group(1), {}).get(match.group(2))
            if rows is None:
                return self.send(404, {"status": "FALSE", "msg": "Data tidak ditemukan"})
            return self.send(200, {"status": "TRUE", "data": rows})
        self.send(404, {"msg": "not found"})

    def log_message(self, format, *args):
        sys.stderr.write("stub: " + format % args + "\n")


if __name__ == "__main__":
    if len(sys.argv) > 2:
        DATA = sys.argv[2]
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()
