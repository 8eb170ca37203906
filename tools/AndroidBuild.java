// Build helper run by Maven (exec-maven-plugin) with the JDK's single-file source launcher:
//   java tools/AndroidBuild.java unpack-aars <aar-files-dir> <aars-out-dir> <classes-out-dir>
//   java tools/AndroidBuild.java resources key=value ...   (see resources() below)
// Needs only the JDK and Debian's /usr/bin/aapt (override with env AAPT) and framework-res.apk.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Dispatches on the first argument to one of three build steps: sources copies a source tree minus
 * excluded globs, unpack-aars spreads AAR contents into resource folders and a classes directory,
 * and resources links everything with aapt and writes the R classes. Each step reads its paths
 * from the remaining arguments.
 */
public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        // The first argument names the subcommand, so an empty argument list fails before any work
        // is done, and an unknown name throws with that name as the message.
        switch (args[0]) {
            case "unpack-aars" -> unpackAars(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "resources" -> resources(parse(args));
            case "sources" -> sources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    /**
     * Turns the arguments after the subcommand name into a map, splitting each at its first '=' so
     * that a value may itself hold '='. Each argument must contain '='. A repeated key keeps its
     * last value.
     */
    static Map<String, String> parse(String[] args) {
        Map<String, String> m = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            m.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        return m;
    }

    // ---------------------------------------------------------------- sources
    /** Copies src to dst less the files that excluded (one glob a line, relative to src; '#' starts a comment) names. */
    static void sources(Path src, Path excluded, Path dst) throws IOException {
        // Each non-blank line of the excluded file becomes one glob matcher. A missing excluded
        // file means every file under src is copied.
        List<PathMatcher> excludedGlobs = new ArrayList<>();
        if (Files.exists(excluded)) {
            for (String line : Files.readAllLines(excluded)) {
                // Everything from the first '#' to the end of the line is dropped before trimming,
                // so a line holding only a comment ends up empty and is skipped.
                String g = line.replaceAll("#.*", "").trim();
                if (!g.isEmpty()) excludedGlobs.add(FileSystems.getDefault().getPathMatcher("glob:" + (g.endsWith("/") ? g + "**" : g)));
            }
        }
        // Empties dst before copying, so files excluded since the last run do not linger. The
        // reverse sort deletes children before their parent directories, which is needed because a
        // directory must be empty to be deleted.
        if (Files.exists(dst)) try (Stream<Path> s = Files.walk(dst)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).toList(); }
        int n = 0;
        for (Path f : files) {
            Path rel = src.relativize(f);
            // Globs are matched against the path relative to src, so patterns are written without
            // the src prefix.
            if (excludedGlobs.stream().anyMatch(m -> m.matches(rel))) continue;
            Path o = dst.resolve(rel.toString());
            Files.createDirectories(o.getParent());
            // A copy with no replace option is enough here, because dst was emptied above.
            Files.copy(f, o);
            n++;
        }
        System.out.println("sources: " + n + " of " + files.size() + " files in the build, the rest on " + excluded.getFileName());
    }

    // ---------------------------------------------------------------- unpack-aars
    /** Each x.aar -> aarsOut/x/{res,R.txt,AndroidManifest.xml,assets}; classes.jar and libs/*.jar -> classesOut. */
    static void unpackAars(Path aarFiles, Path aarsOut, Path classesOut) throws IOException {
        // Creates classesOut even when there are no AARs, so later build steps always find the
        // directory.
        Files.createDirectories(classesOut);
        if (!Files.isDirectory(aarFiles)) { System.out.println("no AARs in " + aarFiles); return; }
        List<Path> aars;
        // Sorting fixes the unpack order. Because jar entries are copied with REPLACE_EXISTING, a
        // class found in several AARs ends up as the copy from the last AAR in name order.
        try (Stream<Path> s = Files.list(aarFiles)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
        for (Path aar : aars) {
            // Strips only a final ".aar", so x.aar unpacks into aarsOut/x.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarsOut.resolve(name);
            try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // The jar is read straight from the current AAR entry by nesting a
                        // ZipInputStream. NonClosing wraps zin so that closing the inner stream
                        // cannot close the outer AAR stream.
                        unzipJar(new ZipInputStream(new NonClosing(zin)), classesOut);
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml") || n.startsWith("assets/") || n.equals("public.txt")) {
                        // Normalizing and then checking the prefix skips entries whose names, such
                        // as "res/../../x", would resolve outside the AAR's own folder.
                        Path out = dir.resolve(n).normalize();
                        if (!out.startsWith(dir)) continue;
                        Files.createDirectories(out.getParent());
                        // Copies only the current entry's bytes, because ZipInputStream reports
                        // end of stream at each entry boundary.
                        Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        System.out.println("unpacked " + aars.size() + " AARs into " + classesOut + " and " + aarsOut);
    }

    /**
     * Merges one jar into the shared output directory. The per-jar manifest, module-info and
     * META-INF signature files (.SF, .RSA, .DSA) are skipped, since every jar could carry its own
     * copy and they would overwrite one another.
     */
    static void unzipJar(ZipInputStream jar, Path out) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
            Path p = out.resolve(n).normalize();
            // Entries that resolve outside out are skipped, in the same way as in unpackAars.
            if (!p.startsWith(out)) continue;
            Files.createDirectories(p.getParent());
            Files.copy(jar, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Makes close a no-op, so a wrapper stream can be closed or dropped while the stream beneath
     * it stays open.
     */
    static class NonClosing extends FilterInputStream {
        NonClosing(InputStream in) { super(in); }
        @Override public void close() {}
    }

    // ---------------------------------------------------------------- resources
    /**
     * keys: aars (dirs of unpacked AARs, separated by File.pathSeparator), res (app res dir), manifest,
     * framework (framework-res.apk, API 29), androidAll (android-all jar: its android.R ids fill the gap
     * to API 35), out (work dir: resources.ap_, R.txt), gen (R.java output root), testConfig (path of
     * com/android/tools/test_config.properties to write for Robolectric), assets (optional dir).
     */
    static void resources(Map<String, String> a) throws Exception {
        // Uses the AAPT environment variable when set, otherwise "aapt" found on the PATH.
        String aapt = Optional.ofNullable(System.getenv("AAPT")).orElse("aapt");
        Path out = Path.of(a.get("out")), gen = Path.of(a.get("gen"));
        Path manifest = Path.of(a.get("manifest")).toAbsolutePath();
        Files.createDirectories(out);
        Files.createDirectories(gen);
        Path extraApk = out.resolve("android-extra.apk");
        // The extra framework package is built once and reused for as long as it exists in out.
        // Deleting out forces a rebuild.
        if (!Files.exists(extraApk)) buildExtraFramework(aapt, Path.of(a.get("framework")), Path.of(a.get("androidAll")), out, extraApk);

        // libraries: one dir per unpacked AAR
        List<Path> libs = new ArrayList<>();
        // Each aars root that is a directory contributes each of its sorted subdirectories as one
        // library. Roots that do not exist are skipped.
        for (String root : a.get("aars").split(File.pathSeparator)) {
            Path r = Path.of(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.list(r)) { s.filter(Files::isDirectory).sorted().forEach(libs::add); }
        }
        // -m writes R.java under gen in a package folder. --output-text-symbols writes the R.txt
        // in out that is read back below. Both the API 29 framework and the extra package are
        // passed with -I. minSdk and targetSdk default to 23 and 35.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", a.getOrDefault("minSdk", "23"), "--target-sdk-version", a.getOrDefault("targetSdk", "35"),
                "-M", manifest.toString(), "-I", a.get("framework"), "-I", extraApk.toString(),
                "-J", gen.toString(), "-F", out.resolve("resources.ap_").toString(), "--output-text-symbols", out.toString()));
        if (a.containsKey("extraPackages")) { cmd.add("--extra-packages"); cmd.add(a.get("extraPackages")); }
        // The app's res directory, when present, is added with -S before any library directory.
        if (Files.isDirectory(Path.of(a.get("res")))) { cmd.add("-S"); cmd.add(a.get("res")); }
        // The TreeMap keeps library packages in sorted order. Libraries that share a manifest
        // package have their R.txt files merged into one R class.
        Map<String, List<Path>> rTxtByPackage = new TreeMap<>();
        String appPackage = manifestPackage(manifest);
        Map<String, String> macros = collectMacros(libs);
        for (Path lib : libs) {
            Path res = lib.resolve("res"), rtxt = lib.resolve("R.txt"), man = lib.resolve("AndroidManifest.xml");
            // Each library's res is passed as a rewritten copy under out/res/<library folder>, not
            // in its original form.
            if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(aapt1Res(res, out.resolve("res").resolve(lib.getFileName()), macros).toString()); }
            // Only libraries with a non-empty R.txt and a manifest get an R class, because the
            // package name comes from that manifest.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(man)) {
                rTxtByPackage.computeIfAbsent(manifestPackage(man), k -> new ArrayList<>()).add(rtxt);
            }
        }
        if (a.containsKey("assets") && Files.isDirectory(Path.of(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
        run(cmd);

        // library R classes: only the symbols each library's R.txt lists, with the ids aapt gave the app
        Map<String, String> ids = new HashMap<>();   // "type name" -> value
        // R.txt lines read "int attr colorPrimary 0x7f040001". The limit of 4 keeps a styleable
        // value such as "{ 0x7f040001, 0x7f040002 }" whole in p[3]. The key is type and name, for
        // example "attr colorPrimary".
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) ids.put(p[1] + " " + p[2], p[3]);
        }
        List<String> missing = new ArrayList<>();
        for (var e : rTxtByPackage.entrySet()) {
            // The app's own R.java is written by aapt through -J, so its package is skipped here.
            if (e.getKey().equals(appPackage)) continue;
            Map<String, Map<String, String>> byType = new TreeMap<>();  // type -> name -> "int"/"int[]"
            for (Path rtxt : e.getValue()) {
                for (String line : Files.readAllLines(rtxt)) {
                    String[] p = line.split(" ", 4);
                    if (p.length < 3) continue;
                    // Records "int" or "int[]" for each type and name. A symbol listed in several
                    // R.txt files for one package appears only once.
                    byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[0]);
                }
            }
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidBuild.java from the AARs' R.txt and the app's aapt ids */\n");
            sb.append("package ").append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
            for (var t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
                for (var f : t.getValue().entrySet()) {
                    String v = ids.get(t.getKey() + " " + f.getKey());
                    boolean arr = f.getValue().equals("int[]");
                    // A symbol that aapt did not link gets 0 or an empty array, and is recorded so
                    // it can be listed in missing-symbols.txt.
                    if (v == null) { missing.add(e.getKey() + ".R." + t.getKey() + "." + f.getKey()); v = arr ? "{ }" : "0"; }
                    // This gives lines such as "public static final int[] Foo = new int[] {
                    // 0x7f040001 };" or "public static final int bar = 0x7f0b0002;".
                    sb.append("    public static final ").append(arr ? "int[] " : "int ").append(f.getKey()).append(" = ")
                      .append(arr ? "new int[] " + v : v).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path dst = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(dst.getParent());
            Files.writeString(dst, sb.toString());
        }
        System.out.println("aapt: " + libs.size() + " AARs linked, R classes for " + appPackage + " + " + rTxtByPackage.size()
                + " library packages; " + missing.size() + " library symbols absent from the linked resources (set to 0, listed in "
                + out.resolve("missing-symbols.txt") + ")");
        // The file is written even when the list is empty, so it always describes the latest run.
        Files.write(out.resolve("missing-symbols.txt"), missing);

        if (a.containsKey("testConfig")) {
            Path tc = Path.of(a.get("testConfig"));
            Files.createDirectories(tc.getParent());
            // With no assets key the path falls back to out/assets. Either way the directory is
            // created so that the path written for Robolectric exists.
            Path assets = a.containsKey("assets") ? Path.of(a.get("assets")).toAbsolutePath() : out.resolve("assets").toAbsolutePath();
            Files.createDirectories(assets);
            Files.writeString(tc, "# written by tools/AndroidBuild.java; read by Robolectric\n"
                    + "android_merged_manifest=" + manifest + "\n"
                    + "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
                    + "android_merged_assets=" + assets + "\n"
                    + "android_custom_package=" + appPackage + "\n");
        }
    }

    // ---- AARs are built by aapt2; rewrite the few aapt2-only forms their res/values use for aapt (v1)
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches both <id name="x"/> and <id name="x"></id>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches one whole declare-styleable block. The lazy quantifier stops at the first closing
     * tag, so blocks stay separate.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * Captures the name of an android: attr and its tag end, so that a format placed before or
     * after the name can be dropped.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?(\\s*/?>)");
    /**
     * Matches one self-closing attr together with its leading whitespace, so removing a duplicate
     * also removes its indentation.
     */
    static final Pattern EMPTY_ATTR = Pattern.compile("\\s*<attr\\s+name=\"([^\"]+)\"[^>]*/>");

    /** aapt2 macros (material 1.12: &lt;macro name="m3_..."&gt;?attr/x&lt;/macro&gt;) are textual: collect them to inline. */
    static Map<String, String> collectMacros(List<Path> libs) throws IOException {
        // Scans every file in each library's res/values. A macro name defined in several libraries
        // keeps the body from the last library in sorted order.
        Map<String, String> macros = new HashMap<>();
        for (Path lib : libs) {
            Path values = lib.resolve("res/values");
            if (!Files.isDirectory(values)) continue;
            try (Stream<Path> s = Files.list(values)) {
                for (Path f : s.toList()) {
                    Matcher m = MACRO.matcher(Files.readString(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        return macros;
    }

    /** Copy of res with values files rewritten: macros inlined, &lt;id name&gt; -&gt; &lt;item type="id"&gt;, attrs listed twice in a styleable once. */
    static Path aapt1Res(Path res, Path dst, Map<String, String> macros) throws IOException {
        // An existing dst is returned unchanged. Because the copy is built in a .tmp sibling and
        // moved into place only at the end, a run that stops partway never leaves a dst that would
        // be taken as finished.
        if (Files.isDirectory(dst)) return dst;  // cached per AAR name+version until mvn clean
        Path tmp = dst.resolveSibling(dst.getFileName() + ".tmp");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).toList(); }
        for (Path f : files) {
            Path o = tmp.resolve(res.relativize(f).toString());
            Files.createDirectories(o.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING); continue; }
            String y = Files.readString(f);
            // Any folder whose name begins with values, values-v30 for instance, counts as a
            // values folder.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // Macro definitions are deleted, because their bodies are inlined wherever they
                // are referenced.
                y = MACRO.matcher(y).replaceAll("");
                y = ID_TAG.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // enum values newer than API 29 that no attr definition can add (core-splashscreen 1.2.0, values-v30)
                y = y.replaceAll("<item\\s+name=\"android:windowLayoutInDisplayCutoutMode\"\\s*>\\s*always\\s*</item>", "");
                // <dimen name="x">30%</dimen> (material 1.12): aapt wants the fraction format spelled out
                y = y.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                y = STYLEABLE.matcher(y).replaceAll(mr -> {
                    Set<String> seen = new HashSet<>();
                    // The seen set is created anew for each block, so the first self-closing attr
                    // of a name is kept and later ones in the same block are dropped.
                    // quoteReplacement keeps any '$' or '\' in the text literal.
                    String block = EMPTY_ATTR.matcher(mr.group()).replaceAll(ma -> seen.add(ma.group(1)) ? Matcher.quoteReplacement(ma.group()) : "");
                    // <attr format="float" name="android:alpha"/>: aapt takes a format on a framework attr as a redefinition
                    block = ANDROID_ATTR_FORMAT.matcher(block).replaceAll("<attr $1$2");
                    return Matcher.quoteReplacement(block);
                });
            } else {
                // aapt2 resolves @id/x declared later (@+id/x) in the same file; aapt wants @+id/x
                y = y.replaceAll("\"@id/", "\"@+id/");
            }
            // Replaces @macro/name with the macro's body, for example "?attr/colorPrimary". A name
            // with no known macro is left as written.
            if (y.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(y);
                y = m.replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
            }
            Files.writeString(o, y);
        }
        Files.move(tmp, dst, StandardCopyOption.ATOMIC_MOVE);
        return dst;
    }

    /**
     * Returns the first package="..." found anywhere in the manifest text, and throws IOException
     * when there is none.
     */
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    /**
     * Names the android.R inner classes that buildExtraFramework scans. Each must exist in the
     * android-all jar and must have a case in the defs switch.
     */
    static final List<String> EXTRA_TYPES = List.of("attr", "id", "style", "string", "dimen", "color", "drawable", "integer", "bool");

    /**
     * Debian's framework-res.apk is API 29; AARs built for API 31+ name newer framework resources
     * (android:lStar, @android:color/system_accent1_600, android:windowSplashScreen*...). aapt takes
     * several -I packages, so build a second package "android" (0x01) holding just those, with their
     * real API 35 ids read from android.R in the android-all jar. aapt only needs the names and ids
     * to link; at run time Robolectric uses the real API 35 framework.
     */
    static void buildExtraFramework(String aapt, Path framework, Path androidAll, Path out, Path extraApk) throws Exception {
        Set<String> known = new HashSet<>();
        // Collects "type/name" for every resource of package 0x01 listed in the aapt dump, for
        // example "attr/alpha".
        Pattern spec = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:(\\w+)/([^:\\s]+):");
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) known.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
        // An empty set means the dump could not be parsed, and stopping here prevents the whole
        // framework from being redefined.
        if (known.isEmpty()) throw new IOException("could not read " + framework);
        StringBuilder defs = new StringBuilder(), pub = new StringBuilder();
        int n = 0;
        // With the platform loader as parent, android.R can come only from the android-all jar.
        // forName with false loads the classes without initializing them, and the field values are
        // read by reflection.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
            for (String type : EXTRA_TYPES) {
                Class<?> c = Class.forName("android.R$" + type, false, cl);
                // newest (API 34/35) entries may sit in a second "staged" type chunk (e.g. attr 0x01b7....);
                // aapt v1 allows one type id per type, so keep only the usual one (the most common)
                Map<Integer, Long> typeIds = Arrays.stream(c.getFields()).filter(f -> f.getType() == int.class)
                        .collect(Collectors.groupingBy(f -> { try { return (f.getInt(null) >> 16) & 0xff; } catch (Exception x) { return -1; } }, Collectors.counting()));
                // Bits 16 to 23 of an id give the type id: 0x01010003 has type 0x01. The most
                // frequent type id wins.
                int typeId = Collections.max(typeIds.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (Field f : c.getFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    if (((f.getInt(null) >> 16) & 0xff) != typeId) continue;
                    // R fields for styles use '_' in place of '.', so Theme_Material is declared
                    // as the style Theme.Material. Both spellings are checked against the known
                    // set.
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    if (known.contains(type + "/" + name) || known.contains(type + "/" + f.getName())) continue;
                    int id = f.getInt(null);
                    // Values are placeholders, because linking needs only each name and its id.
                    defs.append(switch (type) {
                        case "attr" -> "  <attr name=\"" + name + "\"/>\n";
                        case "id" -> "  <item type=\"id\" name=\"" + name + "\"/>\n";
                        case "style" -> "  <style name=\"" + name + "\"/>\n";
                        case "string" -> "  <string name=\"" + name + "\">" + name + "</string>\n";
                        case "dimen" -> "  <dimen name=\"" + name + "\">0dp</dimen>\n";
                        case "color", "drawable" -> "  <" + type + " name=\"" + name + "\">#00000000</" + type + ">\n";
                        case "integer" -> "  <integer name=\"" + name + "\">0</integer>\n";
                        case "bool" -> "  <bool name=\"" + name + "\">false</bool>\n";
                        default -> throw new IllegalStateException(type);
                    });
                    // Each public entry fixes a resource to its id from android.R, so links
                    // against this package resolve to those ids.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    n++;
                }
            }
        }
        Path dir = out.resolve("android-extra");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/extra.xml"), "<resources>\n" + defs + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + "</resources>\n");
        // -x builds the package as an extending, non-application one. Together with the package
        // name "android", this lets the pinned 0x01 ids be used.
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", extraApk.toString()));
        System.out.println("android-extra.apk: " + n + " framework resources newer than " + framework.getFileName());
    }

    /**
     * Runs a command and merges stderr into stdout.
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so the child process cannot stall on a full pipe.
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // aapt prints harmless "ResourceType W ... entry count" noise when two "android" packages are included
        String shown = output.lines().filter(l -> !l.contains("ResourceType W") && !l.startsWith("warning: Package not found for resource"))
                .collect(Collectors.joining("\n"));
        if (rc != 0) {
            System.err.println(shown);
            // On a non-zero exit the filtered output goes to stderr. The exception message shows
            // at most the first 12 arguments of the command.
            throw new IOException("exit " + rc + ": " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 12))) + " ...");
        }
        // On success the filtered output is printed only when AAPT_VERBOSE is set.
        if (!shown.isBlank() && System.getenv("AAPT_VERBOSE") != null) System.out.println(shown);
    }
}
