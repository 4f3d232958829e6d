#!/bin/bash
# Starts one program in its host (Android, here Robolectric) against the stand-in server:
#   tools/start.sh <app>        (app: a module with a Start<App> class among its tests, e.g. audio)
# It builds the program, runs stubs/server as a process on a free port, then runs the program's
# Start<App> class with -Dapi.base.url, -Dlive.count.base.url, -Dimage.base.url and -Dlive.stream.base.url
# pointing at that server and -Dstub.server.log naming the server's output (where it prints the OTPs it issues): the class
# launches the launcher activity, prints what the first screens show and saves a PNG of them (path printed).
set -euo pipefail
app=${1:?usage: tools/start.sh <app>}
class=Start$(tr '[:lower:]' '[:upper:]' <<< "${app:0:1}")${app:1}
cd "$(dirname "$0")/.."

mvn -B -q -pl stubs/server -am compile
gson=$(find ~/.m2/repository/com/google/code/gson/gson -name 'gson-*.jar' | sort | tail -1)
log=$(mktemp)
java -cp "stubs/server/target/classes:$gson" stubserver.StubServer 0 > "$log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; rm -f "$log"' EXIT
for _ in $(seq 50); do grep -q 'listening at' "$log" && break; sleep 0.2; done
url=$(sed -n 's/.*listening at \(.*\)/\1/p' "$log")
echo "stand-in server: $url"

mvn -B -q -pl "$app" -am test -Dtest="$class" -Dsurefire.failIfNoSpecifiedTests=false -Dapi.base.url="$url" \
  -Dlive.count.base.url="$url" -Dimage.base.url="$url" -Dlive.stream.base.url="$url" -Dstub.server.log="$log"
