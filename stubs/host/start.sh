#!/bin/sh
# The start: the game under Robolectric with the stand-in servers up (stubs/host/.../Start.java).
# Usage: sh stubs/host/start.sh [COMMANDS-FILE]   (no file: commands from standard input);
# SIM=46000 picks the SMS-billing SIM; FASTPAY=FILE opens the fast-pay guide with FILE's order and
# member (e.g. stubs/server/com/calmeto/member.properties) instead of the game. Commands: tap X Y,
# drag X1 Y1 X2 Y2 [MS], key back, key home, click TEXT, type TEXT, wait MS, shot FILE.png
HERE=$PWD
cd "$(dirname "$0")/../.." || exit 1
mvn -B -q process-test-classes dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test </dev/null >&2 || exit 1
IN=${1:--}
[ "$IN" = - ] || IN=$(cd "$HERE" && cd "$(dirname "$IN")" && pwd)/$(basename "$IN")
FP=${FASTPAY:-}
[ -z "$FP" ] || FP=$(cd "$HERE" && cd "$(dirname "$FP")" && pwd)/$(basename "$FP")
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native -Dhero.input="$IN" -Dhero.sim="${SIM:-}" -Dhero.fastpay="$FP" -Dhero.dir="$HERE" \
  -cp "target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/cp.txt)" \
  org.junit.runner.JUnitCore com.raldario.hero.host.Start
