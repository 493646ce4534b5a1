#!/usr/bin/env bash
# The start command: builds the app and its tests' tree, then runs the host driver, which starts the backend
# replacement in-process and the app under Robolectric from the manifest's launcher, reading commands from
# the console (see README, "Starting the app").
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Dfile.encoding=UTF-8 \
  -cp "target/test-classes:target/classes:target/aar-test-classes:$(cat target/test.classpath)" \
  org.junit.runner.JUnitCore com.elrerex.android.schoolcoach.HostDriver
