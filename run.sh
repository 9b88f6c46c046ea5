#!/usr/bin/env bash
# Starts the EPB_AP server stand-in (stubs/) and then the program with the given app code
# (EPBFLB, the flash board, when none). Run it from the project's folder.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -ntp -q package -DskipTests dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/epb-client-1.0-SNAPSHOT.jar:$(cat target/classpath.txt)"
PORT="${EPB_STUB_PORT:-8181}"
rm -rf target/epb-stub  # a fresh database: its tables follow the data classes of this build
java -Depb.stub.db=file -Depb.stub.port="$PORT" -cp "$CP" epbstub.EpbApStub &
STUB=$!
trap 'kill $STUB 2>/dev/null' EXIT
until curl -sf "http://127.0.0.1:$PORT/EPB_AP_EPB/EPB_AP?wsdl" >/dev/null; do
    kill -0 $STUB 2>/dev/null || exit 1
    sleep 1
done
java -Depb.stub.port="$PORT" -cp "$CP" com.solrolin.epbshell.EpbShell "${1:-EPBFLB}"
