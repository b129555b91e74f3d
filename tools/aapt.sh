#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class path
# (target/classes) and makes R and target/resources.ap_ from the app's and the AARs' resources.
set -eu
cd "$(dirname "$0")/.."
T="${1:-target}"
mkdir -p "$T"/classes "$T"/generated-sources/r
res=(); pkgs=()
for aar in "$T"/aar/*.aar "$T"/test-aar/*.aar; do
  [ -f "$aar" ] || continue
  d="${aar%.aar}"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    case "$aar" in "$T"/aar/*) [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T"/classes -x 'META-INF/*';; esac
  fi
  case "$aar" in "$T"/test-aar/*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$T"/generated-sources/r -M src/main/AndroidManifest.xml -A src/main/assets \
  -S src/main/res "${res[@]}" ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T"/resources.ap_
