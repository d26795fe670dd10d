#!/usr/bin/env bash
# Brings up the pathway databases and the stand-in of the database web service on this machine:
# points the host names of dbconnection.DefaultConfiguration at 127.0.0.1, starts MariaDB, loads
# src/main/resources/sql/pathway_db.sql and starts
# stubs/.../dbconnection/webservice/server/DatabaseWebServiceStub on port 80 (as in
# http://ws1.example/webservice/db). Needs root and the compiled classes (mvn compile). Safe to
# run again: what is already up is left as it is.
set -euo pipefail
cd "$(dirname "$0")/.."

HOSTS="dbhost1.example dbhost2.example ws1.example ws2.example ws3.example"
STUB_CLASS=org.lorneren.cm1.dbconnection.webservice.server.DatabaseWebServiceStub
STUB_LOG=${TMPDIR:-/tmp}/pathway-ws-stub.log

# 1. host names
if ! grep -q "dbhost1.example" /etc/hosts; then
  echo "127.0.0.1 $HOSTS" >> /etc/hosts
fi

# 2. MariaDB
if ! command -v mariadbd >/dev/null && ! command -v mysqld >/dev/null; then
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  service mariadb start >/dev/null 2>&1 || /etc/init.d/mariadb start >/dev/null 2>&1 \
    || { nohup mysqld_safe >/dev/null 2>&1 & }
fi
for _ in $(seq 60); do
  mariadb-admin ping >/dev/null 2>&1 && break
  sleep 1
done
mariadb-admin ping >/dev/null

# 3. schema and users
mariadb < src/main/resources/sql/pathway_db.sql

# 4. web-service stand-in
# sends one query to the stand-in; true if it answers with a result
ws_answers() {
  local body='<?xml version="1.0" encoding="UTF-8"?><soapenv:Envelope xmlns:soapenv="http://schemas.xmlsoap.org/soap/envelope/"><soapenv:Body><ns:executeQuery xmlns:ns="http://webservice.dbconnection.cm1.lorneren.org"><ns:request><databae>dawismd</databae><query>SELECT 1;</query></ns:request></ns:executeQuery></soapenv:Body></soapenv:Envelope>'
  local reply
  reply=$(timeout 5 bash -c 'exec 3<>/dev/tcp/ws1.example/80 || exit 1
    printf "POST /webservice/db HTTP/1.0\r\nHost: ws1.example\r\nContent-Type: text/xml; charset=UTF-8\r\nContent-Length: %d\r\n\r\n%s" "${#1}" "$1" >&3
    cat <&3' _ "$body" 2>/dev/null) || return 1
  [[ $reply == *executeQueryResponse* ]]
}

if ! ws_answers; then
  [ -d target/classes ] || { echo "db-setup: target/classes missing, run mvn compile first" >&2; exit 1; }
  mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/ws-stub.cp >/dev/null 2>&1 \
    || mvn -q dependency:build-classpath -Dmdep.outputFile=target/ws-stub.cp >/dev/null
  nohup java -cp "target/classes:$(cat target/ws-stub.cp)" "$STUB_CLASS" 80 > "$STUB_LOG" 2>&1 &
  for _ in $(seq 60); do
    ws_answers && break
    sleep 1
  done
  ws_answers || { echo "db-setup: the web-service stand-in does not answer, see $STUB_LOG" >&2; exit 1; }
fi
echo "db-setup: MariaDB and the web-service stand-in (port 80, log $STUB_LOG) are up"
