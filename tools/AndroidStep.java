// The Android step of the Maven build (there is no Android Gradle plugin here): unpacks the AARs,
// makes their resources acceptable to Debian's aapt v1 (API 29 framework), runs aapt over the app's
// and the libraries' resources, and writes the R classes and Robolectric's test_config.properties.
// Run by exec-maven-plugin: java tools/AndroidStep.java <basedir> <androidDir> <framework-res.apk>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidStep {
    static final String APP_PACKAGE = "solbeno.students.mars";
    static Path base, out, classes, testClasses;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        out = Paths.get(args[1]).toAbsolutePath();
        Path framework = Paths.get(args[2]);
        classes = base.resolve("target/classes");
        testClasses = base.resolve("target/test-classes");
        List<Path> runtime = aars(out.resolve("aars-runtime.txt"));
        List<Path> test = aars(out.resolve("aars-test.txt"));
        test.removeAll(runtime);

        String stamp = stamp(runtime, test);
        Path stampFile = out.resolve("stamp.txt");
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(classes.resolve("androidx/core/R.class"))) {
            System.out.println("Android step: up to date");
            return;
        }
        deleteTree(out.resolve("aar"));
        deleteTree(out.resolve("r"));
        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> libSymbols = new TreeMap<>();
        for (Path aar : runtime) {
            Path dir = unpack(aar, classes);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) resDirs.add(res);
            Path symbols = dir.resolve("R.txt");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (Files.exists(symbols) && pkg != null && !pkg.equals(APP_PACKAGE))
                libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).add(symbols);
        }
        for (Path aar : test) unpack(aar, testClasses);
        fixResources(resDirs);

        Path gen = out.resolve("r");
        Path symbolsDir = out.resolve("symbols");
        Files.createDirectories(gen);
        Files.createDirectories(symbolsDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-I", framework.toString(),
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", symbolsDir.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        writeLibraryR(symbolsDir.resolve("R.txt"), libSymbols);
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        Files.writeString(stampFile, stamp);
    }

    static List<Path> aars(Path list) throws IOException {
        String text = Files.readString(list).trim();
        List<Path> result = new ArrayList<>();
        if (text.isEmpty()) return result;
        for (String s : text.split(File.pathSeparator)) if (s.endsWith(".aar")) result.add(Paths.get(s));
        return result;
    }

    /** Inputs that decide the output: the AAR lists, the app's resources and this program. */
    static String stamp(List<Path> runtime, List<Path> test) throws IOException {
        StringBuilder sb = new StringBuilder(runtime + "\n" + test + "\n");
        for (String p : List.of("src/main/res", "src/main/assets", "src/main/AndroidManifest.xml",
                "tools/AndroidStep.java")) {
            Path path = base.resolve(p);
            if (!Files.exists(path)) continue;
            try (Stream<Path> files = Files.walk(path)) {
                for (Path f : files.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append(f).append(' ').append(Files.size(f)).append(' ')
                            .append(Files.getLastModifiedTime(f).toMillis()).append('\n');
            }
        }
        return sb.toString();
    }

    /** Unzips the AAR and copies the classes of classes.jar and libs/*.jar into target. */
    static Path unpack(Path aar, Path target) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = out.resolve("aar").resolve(name);
        unzip(Files.newInputStream(aar), dir, n -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        for (Path jar : jars)
            unzip(Files.newInputStream(jar), target,
                    n -> !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/"));
        return dir;
    }

    static void unzip(InputStream in, Path dir, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path file = dir.resolve(e.getName()).normalize();
                if (!file.startsWith(dir)) continue;
                Files.createDirectories(file.getParent());
                Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    static final Pattern HIGH_API = Pattern.compile("-v(\\d+)(-|$)");

    /** Rewrites what aapt v1 with the API 29 framework rejects in the libraries' resources. */
    static void fixResources(List<Path> resDirs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> xmlFiles = new ArrayList<>();
        for (Path res : resDirs) {
            try (Stream<Path> dirs = Files.list(res)) {
                for (Path d : dirs.collect(Collectors.toList())) {
                    Matcher m = HIGH_API.matcher(d.getFileName().toString());
                    if (m.find() && Integer.parseInt(m.group(1)) >= 30) deleteTree(d);
                }
            }
            try (Stream<Path> files = Files.walk(res)) {
                files.filter(f -> f.toString().endsWith(".xml")).forEach(xmlFiles::add);
            }
        }
        for (Path f : xmlFiles) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xmlFiles) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            String fixed = text;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                fixed = MACRO.matcher(fixed).replaceAll("");
                fixed = fixed.replaceAll("<dimen name=\"([^\"]+)\">(-?[\\d.]+%p?)</dimen>",
                        "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");
                fixed = fixed.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
                fixed = fixed.replaceAll("<attr format=\"[^\"]*\" (name=\"android:translation[XYZ]\")", "<attr $1");
            } else {
                fixed = fixed.replace("\"@id/", "\"@+id/");
                if (fixed.contains("android:lStar=")) {
                    fixed = fixed.replace("android:lStar=", "app:lStar=");
                    if (!fixed.contains("xmlns:app="))
                        fixed = fixed.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
                }
            }
            for (int pass = 0; pass < 3 && fixed.contains("@macro/"); pass++) {
                Matcher use = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(fixed);
                StringBuilder sb = new StringBuilder();
                while (use.find())
                    use.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(use.group(1), use.group())));
                use.appendTail(sb);
                fixed = sb.toString();
            }
            if (!fixed.equals(text)) Files.writeString(f, fixed, StandardCharsets.UTF_8);
        }
    }

    /**
     * Writes one R class per library package, with the library's own symbol names and the values
     * aapt gave the app, and compiles them into target/classes. A symbol whose resource was removed
     * above gets 0, except lStar's styleable index, which points at the app:lStar entry.
     */
    static void writeLibraryR(Path appSymbols, Map<String, List<Path>> libSymbols) throws Exception {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[3]);
        }
        Path src = out.resolve("lib-r");
        deleteTree(src);
        List<File> sources = new ArrayList<>();
        for (Map.Entry<String, List<Path>> e : libSymbols.entrySet()) {
            Map<String, Map<String, String>> types = new TreeMap<>();
            for (Path symbols : e.getValue())
                for (String line : Files.readAllLines(symbols)) {
                    String[] p = line.split(" ", 4);
                    if (p.length < 3) continue;
                    String key = p[1] + " " + p[2];
                    String value = values.get(key);
                    if (value == null && key.contains("_android_")) value = values.get(key.replace("_android_", "_"));
                    if (value == null) value = p[0].equals("int[]") ? "{ }" : "0";
                    types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[0] + " " + value);
                }
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> type : types.entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (Map.Entry<String, String> field : type.getValue().entrySet()) {
                    String[] tv = field.getValue().split(" ", 2);
                    java.append("    public static final ").append(tv[0]).append(' ').append(field.getKey())
                            .append(" = ").append(tv[1]).append(";\n");
                }
                java.append("  }\n");
            }
            Path file = src.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.append("}\n"));
            sources.add(file.toFile());
        }
        javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
        try (javax.tools.StandardJavaFileManager files = javac.getStandardFileManager(null, null, null)) {
            boolean ok = javac.getTask(null, files, null,
                    List.of("-d", classes.toString(), "-nowarn", "-proc:none", "--release", "17"), null,
                    files.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("library R classes failed to compile");
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
