#!/usr/bin/env bash
# Stand-in start: runs the print-service stand-in (stubs/server.py) on a free loopback port, then
# the program pointed at it through the beedtp.* settings. Arguments go to the program.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/desktop-printing.jar ] || mvn -q -B package -DskipTests
coproc STUB { exec python3 stubs/server.py 0; }
read -r _ port <&"${STUB[0]}"
trap 'kill "$STUB_PID"' EXIT
url="http://127.0.0.1:$port"
java -Dbeedtp.api="$url/" -Dbeedtp.provision="$url/" -Dbeedtp.endpoint="$url" -jar target/desktop-printing.jar "$@"
