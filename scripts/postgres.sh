#!/usr/bin/env bash
# Brings up the local PostgreSQL that the start and the tests use (Debian's server, run as user postgres),
# with the role and the databases named by PGUSER/PGPASSWORD and the arguments (default: sispat sispat_test).
set -eu
PORT=${PGPORT:-5432}
USER_DB=${PGUSER:-sispat}
PASS_DB=${PGPASSWORD:-sispat}
DATA=${PGDATA_DIR:-/var/tmp/sispat-pgdata}
if ! command -v pg_ctlcluster >/dev/null && ! ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql >/dev/null
fi
BIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
as_pg() { if [ "$(id -u)" = 0 ]; then su postgres -s /bin/sh -c "$*"; else sh -c "$*"; fi; }
if ! "$BIN/pg_isready" -q -h 127.0.0.1 -p "$PORT"; then
  if [ ! -f "$DATA/PG_VERSION" ]; then
    mkdir -p "$DATA"; [ "$(id -u)" = 0 ] && chown postgres "$DATA"
    as_pg "'$BIN/initdb' -D '$DATA' -A trust -U postgres >/dev/null"
  fi
  as_pg "'$BIN/pg_ctl' -D '$DATA' -o '-p $PORT -k /tmp -c listen_addresses=127.0.0.1' -l '$DATA/server.log' -w start >/dev/null"
fi
psql_pg() { "$BIN/psql" -h 127.0.0.1 -p "$PORT" -U postgres -v ON_ERROR_STOP=1 -qAt "$@"; }
[ -n "$(psql_pg -c "select 1 from pg_roles where rolname='$USER_DB'")" ] || \
  psql_pg -c "create role $USER_DB login password '$PASS_DB'"
for db in "${@:-sispat sispat_test}"; do
  for d in $db; do
    [ -n "$(psql_pg -c "select 1 from pg_database where datname='$d'")" ] || psql_pg -c "create database $d owner $USER_DB"
  done
done
