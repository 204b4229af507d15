#!/bin/bash
# Run by pom.xml (generate-sources) with the antrun plugin class path as $1: unpacks the AARs that
# maven-dependency-plugin copied to target/aar, mends what Debian's aapt 1 rejects in them, and makes
# R (target/gen) and the resource package (target/resources.ap_) with aapt.
set -e
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
if [ ! -d $T/aar-classes ]; then
  java -cp "$1" scripts/Jetify.java $T/aar/refresh-*.aar
  for f in $T/aar/refresh-*.aar; do mv $f.jetified $f; done
  mkdir -p $T/aars
  for f in $T/aar/*.aar; do unzip -qo $f -d $T/aars/$(basename $f .aar); done
  mkdir -p $T/aar-classes
  for f in $T/aars/*/classes.jar $T/aars/*/libs/*.jar $(ls $T/aar/*.jar | grep -v kotlin-android-extensions); do
    unzip -qqo $f -d $T/aar-classes -x "META-INF/*" || [ $? = 11 ]
  done
  for d in $T/aars/*/res; do
    find $d -path '*/values*/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/(<attr) format="[^"]*" (name="android:)/\1 \2/g' {} +
    find $d -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  done
fi
[ -f $T/resources.ap_ ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer $T/resources.ap_)" ] && exit 0
rm -rf $T/gen && mkdir -p $T/gen
RES=() PKGS=()
for d in $T/aars/*; do
  [ -n "$(ls -A $d/res 2>/dev/null)" ] && RES+=(-S $d/res)
  PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen --custom-package com.dravitro.hang \
  --extra-packages com.scrb.baselib:$(IFS=:; echo "${PKGS[*]}") -F $T/resources.ap_
