-- Stand-in XMPP server for the app: Debian's prosody with this config (started by run.sh).
-- XmppEndPoint connects to 127.0.0.1:5222 without TLS and logs in with SASL PLAIN;
-- the XMPP domain stays chat.service.example. Accounts are created by the REST stand-in at sign-up
-- (prosodyctl register <uid> chat.service.example <str_id>).
local dir = ENV_NICTO_PROSODY_DIR or "/tmp/nicto-prosody"

run_as_root = true
data_path = dir
pidfile = dir .. "/prosody.pid"
log = { info = dir .. "/prosody.log" }
certificates = dir

modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "posix" }
modules_disabled = { "s2s" }

c2s_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }

authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true

VirtualHost "chat.service.example"
