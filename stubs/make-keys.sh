#!/usr/bin/env bash
# Makes the stand-in server's self-signed key (for every host in stubs/hosts) and a trust store that
# trusts it, in the folder given ($1). Nothing here is a secret of any real host.
set -euo pipefail
out=$1
here=$(cd "$(dirname "$0")" && pwd)
# made again when stubs/hosts has changed since
[ "$out/truststore.jks" -nt "$here/hosts" ] && exit 0
rm -f "$out/standin.jks" "$out/standin.crt" "$out/truststore.jks"
mkdir -p "$out"
san=$(grep -v '^#' "$here/hosts" | tr ' ' '\n' | grep -v '^127' | grep . | sed 's/^/dns:/' | paste -sd, -)
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
  -ext "SAN=$san" -keystore "$out/standin.jks" -storepass changeit -keypass changeit -noprompt
keytool -exportcert -alias standin -keystore "$out/standin.jks" -storepass changeit -file "$out/standin.crt"
keytool -importcert -alias standin -file "$out/standin.crt" -keystore "$out/truststore.jks" \
  -storepass changeit -noprompt
