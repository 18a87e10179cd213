/*
 * Builds an app's compiled resources and R classes by running aapt2 on library archives and the
 * app's own resource folder. main reads the library list, and for each AAR extract unpacks and
 * filters its resources and returns its package, after which aapt2 compile turns them into an
 * overlay zip. All overlays go into a single aapt2 link call. recordDropped fills the shared
 * DROPPED map while archives are read, and restoreNewerStyleableAttrs uses it after linking to
 * rewrite the generated R.java files, so extraction must come first.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Links the app's resources with the AARs' own resources by Debian's aapt2, against Debian's
 * framework-res.apk, and writes an R class for the app's packages and every AAR's package.
 * usage: java Resources.java <aar list file> <res dir> <manifest> <stable ids> <extra packages file> <work dir>
 *        <R source dir> <test config file>
 * Newer AARs name framework attributes (and macros, which that aapt2 lacks: they are inlined) that the API level of framework-res.apk lacks; the lines
 * that name them are dropped from the extracted library resources before they are compiled.
 */
public class Resources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Group 1 captures the bare attribute name, which recordDropped stores, and the trailing \b
     * keeps lStar from matching a longer name that starts with it.
     */
    static final String NEWER_NAMES = "(lStar|windowSplashScreen\\w*|preferKeepClear|windowOptOutEdgeToEdgeEnforcement|"
            + "lineBreakStyle|lineBreakWordStyle)\\b";

    /** Library folders for API 30 and later (their values name framework resources that API 29 lacks). */
    static final Pattern NEWER_DIR = Pattern.compile("^res/[^/]*-v[3-9][0-9]/");

    public static void main(String[] a) throws Exception {
        Path aarList = Path.of(a[0]), res = Path.of(a[1]), manifest = Path.of(a[2]), stable = Path.of(a[3]);
        Path extra = Path.of(a[4]), work = Path.of(a[5]), rDir = Path.of(a[6]), testConfig = Path.of(a[7]);
        Files.createDirectories(work);
        // Each -R zip added below is an overlay, and --auto-add-overlay lets an overlay define
        // resources that no earlier input declared.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK, "--manifest",
                manifest.toString(), "-o", work.resolve("resources.ap_").toString(), "--auto-add-overlay",
                "--java", rDir.toString(), "--no-version-vectors", "--stable-ids", stable.toString()));
        // The sorted set removes duplicates and keeps the --extra-packages value in a fixed order
        // from run to run.
        Set<String> packages = new TreeSet<>();
        // A line is skipped only when its first character is #.
        for (String l : Files.readAllLines(extra)) if (!l.isBlank() && !l.startsWith("#")) packages.add(l.trim());
        int n = 0;
        // The list may be split by the path separator or by newlines: on Unix,
        // "a.aar:b.aar\nc.jar" gives three entries, and c.jar is then skipped.
        for (String p : Files.readString(aarList).trim().split("[" + File.pathSeparator + "\\n]")) {
            if (!p.trim().endsWith(".aar")) continue;
            // The running number keeps AARs with the same file name apart, so the third AAR,
            // core.aar, unpacks to aar/2-core.aar, with its compiled zip beside it as
            // aar/2-core.aar.zip.
            Path dir = work.resolve("aar/" + (n++) + "-" + Path.of(p.trim()).getFileName());
            Path zip = Path.of(dir + ".zip");
            String pkg = extract(Path.of(p.trim()), dir);
            // An archive without AndroidManifest.xml adds no package and no overlay, but it has
            // already been counted in n.
            if (pkg == null) continue;
            packages.add(pkg);
            // An AAR without res still gets its package into the R classes.
            if (!Files.exists(dir.resolve("res"))) continue;
            // A compiled zip from an earlier run is reused, which matches extract skipping the
            // unpacking when the folder already exists.
            if (!Files.exists(zip)) run(List.of("aapt2", "compile", "--dir", dir.resolve("res").toString(), "-o", zip.toString()));
            link.add("-R");
            link.add(zip.toString());
        }
        // The app's overlay is added last, and aapt2 gives the last conflicting -R input
        // precedence, so app resources override library ones.
        if (Files.isDirectory(res)) {
            Path zip = work.resolve("app-res.zip");
            // Unlike the library zips, this one is rebuilt on every run.
            Files.deleteIfExists(zip);
            run(List.of("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString()));
            link.add("-R");
            link.add(zip.toString());
        }
        String own = packageOf(Files.readString(manifest));
        // The manifest's own package already gets an R class, so it is left out of
        // --extra-packages; the final count adds it back as +1.
        packages.remove(own);
        if (!packages.isEmpty()) {
            link.add("--extra-packages");
            link.add(String.join(":", packages));
        }
        run(link);
        // This has to run after linking, because it edits the R.java files that the link step
        // writes.
        restoreNewerStyleableAttrs(rDir);
        Files.createDirectories(testConfig.getParent());
        Files.writeString(testConfig, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + work.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + own + "\n");
        System.out.println("Resources: linked " + n + " AARs, R for " + (packages.size() + 1) + " packages");
    }

    /** Unpacks res/ of an AAR (dropping what names newer framework resources); returns its package. */
    static String extract(Path aar, Path dir) throws IOException {
        String pkg = null;
        // When the folder already exists, only the manifest and values.xml are read. DROPPED is
        // in-memory state, so it has to be refilled on every run anyway.
        boolean fresh = !Files.exists(dir);
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String name = e.getName();
                if (name.equals("res/values/values.xml")) {
                    recordDropped(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                }
                if (name.equals("AndroidManifest.xml")) {
                    pkg = packageOf(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                } else if (fresh && name.startsWith("res/") && !e.isDirectory() && !NEWER_DIR.matcher(name).find()) {
                    files.put(name, z.getInputStream(e).readAllBytes());
                }
            }
        }
        // Every macro is collected before any file is written, so a reference in one file resolves
        // even if a later file defines it.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            if (!f.getKey().endsWith(".xml")) continue;
            Matcher m = macro.matcher(new String(f.getValue(), StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            // An entry such as res/../../x normalizes to a path outside dir and is not written.
            Path t = dir.resolve(f.getKey()).normalize();
            if (!t.startsWith(dir)) continue;
            Files.createDirectories(t.getParent());
            byte[] data = f.getValue();
            if (f.getKey().endsWith(".xml")) {
                // Macro definitions are removed and each @macro/name reference is replaced by its
                // trimmed text. quoteReplacement keeps a $ or \ in that text literal, and \b keeps
                // @macro/foo from matching @macro/foobar.
                String xml = macro.matcher(new String(data, StandardCharsets.UTF_8)).replaceAll("");
                for (Map.Entry<String, String> e : macros.entrySet()) {
                    xml = xml.replaceAll("@macro/" + e.getKey() + "\\b", Matcher.quoteReplacement(e.getValue()));
                }
                // Filtering runs after inlining, so a newer attribute that arrives through a macro
                // is dropped as well.
                data = filter(xml).getBytes(StandardCharsets.UTF_8);
            }
            Files.write(t, data);
        }
        return pkg;
    }

    /** Ids of the newer framework attributes in the runtime's framework (API 35). */
    static final Map<String, Integer> NEWER_IDS = Map.ofEntries(Map.entry("lStar", 16844359),
            Map.entry("lineBreakStyle", 16844398), Map.entry("lineBreakWordStyle", 16844399),
            Map.entry("preferKeepClear", 16844381), Map.entry("windowOptOutEdgeToEdgeEnforcement", 16844442),
            Map.entry("windowSplashScreenAnimatedIcon", 16844333), Map.entry("windowSplashScreenAnimationDuration", 16844334),
            Map.entry("windowSplashScreenBackground", 16844332), Map.entry("windowSplashScreenBehavior", 16844392),
            Map.entry("windowSplashScreenBrandingImage", 16844335), Map.entry("windowSplashScreenIconBackgroundColor", 16844336));

    /** The newer framework attributes that the libraries' styleables name, by styleable. */
    static final Map<String, Set<String>> DROPPED = new TreeMap<>();

    static void recordDropped(String xml) {
        // Styleable names have their dots turned into underscores to match R field names, so
        // "Foo.Bar" becomes Foo_Bar.
        Matcher s = Pattern.compile("(?s)<declare-styleable name=\"([^\"]+)\">(.*?)</declare-styleable>").matcher(xml);
        while (s.find()) {
            Matcher a = Pattern.compile("<attr name=\"android:" + NEWER_NAMES + "\"").matcher(s.group(2));
            while (a.find()) DROPPED.computeIfAbsent(s.group(1).replace('.', '_'), k -> new TreeSet<>()).add(a.group(1));
        }
    }

    /**
     * Puts the dropped newer framework attributes back into the styleables of the R classes (the
     * libraries' compiled code reads their indexes; the runtime's framework has them), keeping each
     * array sorted by id.
     */
    static void restoreNewerStyleableAttrs(Path rDir) throws IOException {
        List<Path> rFiles;
        try (var walk = Files.walk(rDir)) {
            rFiles = walk.filter(f -> f.getFileName().toString().equals("R.java")).toList();
        }
        for (Path f : rFiles) {
            String src = Files.readString(f);
            for (Map.Entry<String, Set<String>> e : DROPPED.entrySet()) {
                String s = e.getKey();
                // This matches aapt2's generated form exactly, such as "public static final int[]
                // Foo={0x…, 0x…};".
                Matcher arr = Pattern.compile("public static final int\\[\\] " + s + "=\\{([^}]*)\\};").matcher(src);
                if (!arr.find()) continue;
                List<Integer> ids = new ArrayList<>();
                for (String v : arr.group(1).split(",")) if (!v.isBlank()) ids.add(Integer.decode(v.trim()));
                Map<Integer, String> names = new TreeMap<>();
                // Each index constant Foo_attr=i is keyed by i, so names.get(i) names the array
                // slot i.
                Matcher c = Pattern.compile("public static final int " + s + "_(\\w+)=(\\d+);").matcher(src);
                while (c.find()) names.put(Integer.parseInt(c.group(2)), c.group(1));
                // When the constants and the array disagree in count, the styleable is left as it
                // is.
                if (names.size() != ids.size()) continue;
                List<long[]> all = new ArrayList<>();
                List<String> allNames = new ArrayList<>();
                // Each entry holds an id and its position in allNames, so names stay attached to
                // their ids through the sort.
                for (int i = 0; i < ids.size(); i++) { all.add(new long[] {ids.get(i), all.size()}); allNames.add(names.get(i)); }
                for (String attr : e.getValue()) {
                    // An attribute the R class already has is not added a second time.
                    if (names.containsValue("android_" + attr)) continue;
                    all.add(new long[] {NEWER_IDS.get(attr), all.size()});
                    allNames.add("android_" + attr);
                }
                // Index constants are renumbered from the sorted order. For example, with
                // [0x01010000 android_color, 0x7f030001 alpha], an added id lying between them
                // gives color=0, the new attribute=1 and alpha=2.
                all.sort(Comparator.comparingLong(x -> x[0]));
                StringBuilder array = new StringBuilder("public static final int[] " + s + "={\n      ");
                StringBuilder consts = new StringBuilder();
                for (int i = 0; i < all.size(); i++) {
                    array.append(String.format("0x%08x", all.get(i)[0])).append(i + 1 < all.size() ? ", " : "\n    };");
                    consts.append("    public static final int ").append(s).append('_').append(allNames.get((int) all.get(i)[1]))
                            .append('=').append(i).append(";\n");
                }
                // The old constants have to be removed before the array text is replaced, or the
                // new constants would be removed along with them.
                src = src.replaceAll("\\n\\s*public static final int " + s + "_\\w+=\\d+;", "");
                src = src.replace(arr.group(0), array + "\n" + consts.toString().stripTrailing());
            }
            Files.writeString(f, src);
        }
    }

    /** Drops the elements and attributes that name a newer framework attribute. */
    static String filter(String xml) {
        String n = "android:" + NEWER_NAMES;
        // Self-closing elements go first, because the paired pattern's [^>]*?> could also match
        // "/>" and then swallow everything up to a later closing tag.
        xml = xml.replaceAll("(?s)<(item|attr) name=\"" + n + "\"[^>]*?/>", "");
        xml = xml.replaceAll("(?s)<(item|attr) name=\"" + n + "\"[^>]*?>.*?</\\1>", "");
        // This removes attributes such as android:lStar="?attr/x" inside other tags, together with
        // the whitespace before them.
        return xml.replaceAll("\\s" + n + "=\"[^\"]*\"", "");
    }

    static String packageOf(String manifest) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        // Returns the first package attribute anywhere in the text, or null.
        return m.find() ? m.group(1) : null;
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The child's output goes straight to this console, and a nonzero exit names just the
        // first two words, such as "failed: aapt2 link".
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }
}
