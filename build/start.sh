#!/usr/bin/env bash
# Start command: builds what is needed and runs the app under Robolectric (its host) from the
# manifest's launcher, with the backend stand-in, as a console: type lines (`help` lists them),
# and after each the screen is printed. Input may also come from a file or pipe:
#   bash build/start.sh < my-steps.txt
set -euo pipefail
cd "$(dirname "$0")/.."
if [ "${SKIP_BUILD:-}" != 1 ]; then
  echo "building..." >&2
  # </dev/null: the build must not eat the lines meant for the console
  mvn -q -B test-compile >&2 </dev/null
  mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/host.classpath >&2 </dev/null
fi
# the app's and Robolectric's own log (stderr) goes to a file; the console speaks on stdout
echo "app log: target/start.log" >&2
# the same JVM options as the tests (surefire's argLine in pom.xml)
argline=$(sed -n 's:.*<argLine>\(.*\)</argLine>.*:\1:p' pom.xml)
# shellcheck disable=SC2086
exec java -Xss4m -Drobolectric.logging=stderr $argline -cp "target/test-classes:target/classes:$(cat target/host.classpath)" \
  com.renbetix.doufan.host.HostConsole "$@" 2>target/start.log
