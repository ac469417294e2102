/*
 * Builds a fake user home holding a command registry with three commands and an instance registry
 * with one module, then compiles a small command class into that module's folder. Each test
 * launches the Ring main class in a separate JVM with that home and compares its combined output
 * and exit code. Only hello.greet can run: demo.Gone is never compiled and tools has no instance
 * entry, so each failure path is exercised.
 */
package com._1c.ring.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs {@link Ring} in a child JVM with its registries in a temporary user home.
 */
public class RingTest {

    /**
     * The expected usage text, with the application name "ring" filled in.
     */
    private static final String USAGE =
            "Usage: ring [--log-level trace|debug|info|warn|error] [--stack-traces] <module> <command> [<parameters>]\n"
            + "       ring --version\nCommands:\n";

    @ClassRule
    public static final TemporaryFolder TEMP = new TemporaryFolder();

    private static File home;

    @BeforeClass
    public static void installModule() throws IOException {
        home = TEMP.newFolder("home");
        // The same user.home/.1C/1CE folder where RegistryFile looks when no registry file is
        // given.
        Path registry = Files.createDirectories(home.toPath().resolve(".1C/1CE"));
        Files.writeString(registry.resolve("ring-commands.cfg"),
                "hello.greet=demo.Greet\nhello.gone=demo.Gone\ntools.list=demo.List\n");
        // The relative location "module" resolves against the registry folder, so the module's
        // classes must go to .1C/1CE/module.
        Files.writeString(registry.resolve("ring-instances.cfg"), "hello=module\n");

        Path source = TEMP.newFile("Greet.java").toPath();
        // Greet prints one line per remaining argument and sends return code 2 when there are two
        // or more, so a code sent by the command is distinguishable from the exit 0 seen
        // otherwise.
        Files.writeString(source, "package demo;\n"
                + "import com._1c.ring.cli.parser.step.*;\n"
                + "public class Greet extends Step {\n"
                + "    @javax.inject.Inject private IOutput output;\n"
                + "    @javax.inject.Inject private ICommandCallback callback;\n"
                + "    protected IStep doWork(ExecutionContext ctx) {\n"
                + "        int count = 0;\n"
                + "        for (; ctx.hasNext(); count++) output.println(\"Hello, \" + ctx.next() + \"!\");\n"
                + "        if (count > 1) callback.sendReturnCode(2);\n"
                + "        return done();\n"
                + "    }\n"
                + "}\n");
        // Compiles against the test classpath so the step types resolve; a result of 0 means
        // compilation succeeded.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", System.getProperty("java.class.path"), "-d", registry.resolve("module").toString(),
                source.toString()));
    }

    private static String run(File userHome, String... args) throws IOException, InterruptedException {
        // Overriding user.home points the child's registry lookup at the given home.
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Duser.home=" + userHome, Ring.class.getName()));
        command.addAll(Arrays.asList(args));
        // Merging stderr into stdout keeps log lines and printed lines in one string, in the order
        // they were written.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading to the end of the stream before waitFor keeps a full pipe from blocking the
        // child.
        String output = new String(process.getInputStream().readAllBytes());
        // Appending the exit code lets each test check output and status with one string
        // comparison.
        return output + "exit " + process.waitFor() + "\n";
    }

    @Test
    public void printsVersion() throws Exception {
        assertEquals(System.getProperty("ring.version") + "\nexit 0\n", run(home, "--version"));
    }

    @Test
    public void printsUsageAndRegisteredCommands() throws Exception {
        String help = USAGE + "    hello gone\n    hello greet\n    tools list\nexit 0\n";
        // Both no arguments and a module without a command print the full help, with the commands
        // sorted.
        assertEquals(help, run(home));
        assertEquals(help, run(home, "hello"));
        // The temporary root has no registry files, so the command list is empty but the usage
        // still prints.
        assertEquals(USAGE + "exit 0\n", run(TEMP.getRoot()));
    }

    @Test
    public void runsCommandOfLoadedModule() throws Exception {
        // Two names make Greet send return code 2; a single name leaves the exit code at 0.
        assertEquals("Hello, Ann!\nHello, Bob!\nexit 2\n", run(home, "hello", "greet", "Ann", "Bob"));
        assertEquals("Hello, Ann!\nexit 0\n", run(home, "hello", "greet", "Ann"));
    }

    @Test
    public void failsOnCommandThatCannotRun() throws Exception {
        // Without --stack-traces, each failure logs a single ERROR line and exits with 1.
        assertEquals("[ERROR ] Unknown command: hello bye\nexit 1\n", run(home, "hello", "bye"));
        assertEquals("[ERROR ] Module tools is not installed\nexit 1\n", run(home, "tools", "list"));
        // hello.gone is registered and hello is installed, but demo.Gone was never compiled, so
        // loading fails with ClassNotFoundException.
        assertEquals("[ERROR ] Cannot load command demo.Gone: java.lang.ClassNotFoundException: demo.Gone\nexit 1\n",
                run(home, "hello", "gone"));
    }

    @Test
    public void appliesSettings() throws Exception {
        // Settings must precede the module name; at DEBUG, the loader's line shows the resolved
        // module folder.
        String debug = run(home, "--log-level", "DEBUG", "hello", "greet", "Ann");
        assertTrue(debug, debug.contains("[DEBUG ] Loading module from " + home.toPath().resolve(".1C/1CE/module")));
        assertTrue(debug, debug.endsWith("Hello, Ann!\nexit 0\n"));
        // --stack-traces adds a STACK line naming the exception class right after the error line.
        assertTrue(run(home, "--stack-traces", "hello", "bye").contains(
                "[ERROR ] Unknown command: hello bye\n[STACK ] com._1c.ring.cli.parser.step.ExecutionException"));
        // An unknown level fails before any module is looked up.
        assertEquals("[ERROR ] Unknown log level: loud\nexit 1\n", run(home, "--log-level", "loud"));
    }
}
