#!/usr/bin/env bash
# The start: runs the stand-in game (stubs/) with the mod. The working directory is the game directory
# (its config/ folder holds the mod's files) unless --gameDir DIR is given. Commands are read from
# standard input; type help for the list. Builds the project first if it has not been built yet.
set -euo pipefail
here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
export JAVA_HOME="$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)"
jar="$here/mod/target/sydavia-1.0.0.jar"
if [ ! -f "$jar" ] || [ ! -f "$here/mod/target/classpath.txt" ]; then
    (cd "$here" && mvn -q -B package -DskipTests) >&2
fi
exec "$JAVA_HOME/bin/java" -Djoml.nounsafe=true -cp "$jar:$(cat "$here/mod/target/classpath.txt")" \
    net.fabricmc.loader.impl.launch.Launch "$@"
