#!/usr/bin/env bash
# Starts the application: the local PostgreSQL, the build, then the host reading typed commands
# (see README). Extra arguments are passed to java (e.g. -Dsispat.db.url=...).
set -eu
cd "$(dirname "$0")/.."
bash scripts/postgres.sh >&2
mvn -B -q -ntp package -DskipTests >&2
mvn -B -q -ntp dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
export SISTEMAS_HOME="$PWD/target/sistemas"
exec java -Dorg.jboss.logging.provider=jdk "$@" -cp "target/classes:$(cat target/classpath.txt)" host.Start
