#!/usr/bin/env bash
# Key pair and trust store of the local https servers (stubs/test/localservers), made at build time
# into target/test-classes/localservers/keys: server.p12 (key pair for 127.0.0.1) and truststore.p12
# (the JDK's CAs plus that certificate). Nothing is committed.
set -euo pipefail
cd "$(dirname "$0")/.."
D=target/test-classes/localservers/keys
[ -f $D/truststore.p12 ] && [ -f $D/server.p12 ] && exit 0
rm -rf $D; mkdir -p $D
P=localservers
keytool -genkeypair -noprompt -alias localserver -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=127.0.0.1" -ext san=ip:127.0.0.1,dns:localhost \
  -keystore $D/server.p12 -storetype PKCS12 -storepass $P -keypass $P
keytool -exportcert -noprompt -alias localserver -keystore $D/server.p12 -storepass $P -file $D/server.crt
JH=$(dirname "$(dirname "$(readlink -f "$(command -v keytool)")")")
keytool -importkeystore -noprompt -srckeystore "$JH/lib/security/cacerts" -srcstorepass changeit \
  -destkeystore $D/truststore.p12 -deststoretype PKCS12 -deststorepass $P >/dev/null 2>&1 || true
keytool -importcert -noprompt -alias localserver -file $D/server.crt \
  -keystore $D/truststore.p12 -storetype PKCS12 -storepass $P
