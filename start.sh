#!/usr/bin/env bash
# The start: builds if needed, then runs the app from its launcher under Robolectric, with the
# stand-in server answering for the app's hosts, and prints what each screen shows.
set -euo pipefail
cd "$(dirname "$0")"
if [ ! -f app/target/test.classpath ] || [ -n "${REBUILD:-}" ]; then
  mvn -B -q process-test-classes
fi
cd app
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g \
  -Djdk.net.hosts.file=../stubs/hosts \
  -Djavax.net.ssl.trustStore=target/stubs/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit \
  -Dstandin.data=../stubs/data -Dstandin.keystore=target/stubs/standin.jks \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" ca.cyletra.android.start.RunAppKt
