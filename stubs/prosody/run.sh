#!/usr/bin/env bash
# Starts or stops the stand-in XMPP server (Debian's prosody) on 127.0.0.1:5222 with prosody.cfg.lua.
# Usage: stubs/prosody/run.sh start|stop|status. Data, pid and log go to $NICTO_PROSODY_DIR (default /tmp/nicto-prosody;
# the tests' prosodyctl calls read the same variable). start begins with no accounts.
set -euo pipefail
cfg="$(cd "$(dirname "$0")" && pwd)/prosody.cfg.lua"
export NICTO_PROSODY_DIR="${NICTO_PROSODY_DIR:-/tmp/nicto-prosody}"
pidfile="$NICTO_PROSODY_DIR/prosody.pid"
running() { [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; }
case "${1:-start}" in
  start)
    if running; then echo "prosody already running (pid $(cat "$pidfile"))"; exit 0; fi
    if (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
      echo "127.0.0.1:5222 is taken by another server (the distribution's prosody service? stop it first)" >&2; exit 1
    fi
    rm -rf "$NICTO_PROSODY_DIR"; mkdir -p "$NICTO_PROSODY_DIR"
    prosody --config "$cfg" -D
    for _ in $(seq 50); do
      (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && { echo "prosody listening on 127.0.0.1:5222"; exit 0; }
      sleep 0.2
    done
    echo "prosody did not start; see $NICTO_PROSODY_DIR/prosody.log" >&2; exit 1 ;;
  stop)
    if running; then kill "$(cat "$pidfile")"; echo "prosody stopped"; fi ;;
  status)
    if running; then echo "running (pid $(cat "$pidfile"))"; else echo "stopped"; exit 1; fi ;;
  *) echo "usage: $0 start|stop|status" >&2; exit 2 ;;
esac
