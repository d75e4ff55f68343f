package com.renbetix.doufan.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Host stand-in, the console: runs the app under Robolectric (its host) from the manifest's
 * launcher with the backend stand-in, reads the person's typed lines and prints what the screen
 * shows after each. Started by build/start.sh (not a test: surefire skips it by its name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class HostConsole {

    static final String HELP = String.join("\n",
            "Commands (one a line):",
            "  show                     print the screen again",
            "  tap <id name|text>[ #n]  tap a view (or a link in a text); #n picks the n-th match",
            "  long <id name|text>      long-press a view",
            "  type [<id name|hint>] <text>  type text into an edit field (default: the focused one)",
            "  scroll [<id name>] [up]  scroll a list or page down (or up)",
            "  back                     the back key",
            "  home / return            leave the app / come back to it",
            "  clip <text>              put text on the clipboard",
            "  wechat <code>            answer the app's pending WeChat sign-in with this code",
            "  wechat cancel            refuse the pending WeChat sign-in",
            "  allow / deny             answer the system's permission dialog",
            "  wait [seconds]           let time pass (default 3)",
            "  relaunch                 close every screen and start the app again (data kept)",
            "  help, quit");

    private static volatile boolean finished;

    public static void main(String[] args) {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!finished) {
                System.out.println("\n== the app ended its own process (System.exit); the console stops");
                System.out.flush();
            }
        }));
        Result result = new JUnitCore().run(Request.method(HostConsole.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.out.flush();
        finished = true;
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        HostBackend backend = HostBackend.start();
        System.out.println("backend stand-in: " + backend.describe());
        Host host = new Host();
        WeChat wechat = new WeChat(host);
        try {
            host.launch();
        } catch (RuntimeException e) {
            host.report(e);
        }
        print(host, wechat);
        System.out.println("Type `help` for the commands.");
        String line;
        while (true) {
            System.out.print("> ");
            System.out.flush();
            line = in.readLine();
            if (line == null) {
                break;
            }
            line = line.trim();
            if (echo) {
                System.out.println(line);
            }
            if (line.isEmpty() || line.startsWith("//")) {
                continue;
            }
            if (line.equals("quit") || line.equals("exit")) {
                break;
            }
            try {
                if (!perform(host, wechat, line)) {
                    continue;
                }
            } catch (IllegalArgumentException | IllegalStateException e) {
                System.out.println("?? " + e.getMessage());
                continue;
            } catch (RuntimeException e) {
                host.report(e);
                host.settle(0);
            }
            print(host, wechat);
        }
        backend.stop();
    }

    /** Does one typed line; false when nothing is to be printed after it. */
    static boolean perform(Host host, WeChat wechat, String line) {
        String cmd = line;
        String rest = "";
        int space = line.indexOf(' ');
        if (space > 0) {
            cmd = line.substring(0, space);
            rest = line.substring(space + 1).trim();
        }
        switch (cmd) {
            case "help":
                System.out.println(HELP);
                return false;
            case "show":
                host.settle(0);
                return true;
            case "tap":
                host.tap(need(rest, "tap what?"));
                return true;
            case "long":
                Screen.Found found = Screen.find(host, need(rest, "long-press what?"));
                if (found == null) {
                    throw new IllegalArgumentException("nothing on screen is called \"" + rest + "\"");
                }
                found.view.performLongClick();
                host.settle();
                return true;
            case "type": {
                need(rest, "type what?");
                int sp = rest.indexOf(' ');
                if (sp > 0 && Screen.findField(host, rest.substring(0, sp)) != null) {
                    host.type(rest.substring(0, sp), rest.substring(sp + 1));
                } else {
                    host.type(null, rest);
                }
                return true;
            }
            case "scroll": {
                boolean down = true;
                String target = rest;
                if (target.equals("up") || target.endsWith(" up")) {
                    down = false;
                    target = target.substring(0, target.length() - 2).trim();
                } else if (target.equals("down") || target.endsWith(" down")) {
                    target = target.substring(0, target.length() - 4).trim();
                }
                host.scroll(target.isEmpty() ? null : target, down);
                return true;
            }
            case "back":
                host.back();
                return true;
            case "home":
                host.leave();
                return true;
            case "return":
                host.comeBack();
                return true;
            case "clip":
                host.setClipboard(need(rest, "clip what?"));
                System.out.println("clipboard: " + rest);
                return false;
            case "wechat":
                if (rest.equals("cancel")) {
                    wechat.refuse();
                } else {
                    wechat.answer(need(rest, "wechat <code>: the sign-in code to give the app"));
                }
                return true;
            case "allow":
                host.answerPermission(true);
                return true;
            case "deny":
                host.answerPermission(false);
                return true;
            case "wait":
                host.settle(rest.isEmpty() ? 3000 : (long) (Double.parseDouble(rest) * 1000));
                return true;
            case "relaunch":
                host.relaunch();
                return true;
            default:
                throw new IllegalArgumentException("unknown command `" + cmd + "`; type `help`");
        }
    }

    private static String need(String rest, String message) {
        if (rest.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return rest;
    }

    static void print(Host host, WeChat wechat) {
        wechat.notice();
        StringBuilder b = new StringBuilder(Screen.render(host));
        for (String event : host.takeEvents()) {
            b.append(event).append('\n');
        }
        System.out.print(b);
        System.out.flush();
    }
}
