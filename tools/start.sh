#!/bin/bash
# The start: the backend stand-in in-process, then one screen opened under Robolectric with its extras.
# usage: tools/start.sh .activity.AppDownloadActivity '{"uri":"${server}files/hzn.apk"}' [wait-ms]
set -euo pipefail
cd "$(dirname "$0")/.."
graphics=()
case "$(uname -m)" in x86_64|amd64) graphics=(-Drobolectric.graphicsMode=NATIVE) ;; esac   # a PNG where the native runtime exists
mvn -B -q -ntp test -Dtest=Start -DtrimStackTrace=false \
  "-Dscreen=${1:?screen class}" "-Dextras=${2:-{\}}" "-Dwait=${3:-3000}" "${graphics[@]}"
