/*
 * main turns the key=value arguments into the shared opt map and fingerprints every input. When
 * the stamp and all outputs agree it returns early; otherwise it rebuilds from scratch in a fixed
 * order: unpack AARs, rewrite resource XML, run aapt, compile R, then write the Robolectric
 * config. The stamp is written last, so a failure at any step leaves the next run to redo
 * everything. servicesWritten is the only other state; it lives for one run and lets extractJars
 * merge service files across every jar it unpacks.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with the JDK's single-file
 * source launcher: java tools/AndroidPrep.java key=value ...
 *
 * 1. unpacks every AAR that maven-dependency-plugin copied (main: compile+runtime scope, all: every scope)
 * 2. puts classes.jar and libs/*.jar of main AARs into target/classes, of test-only AARs into target/test-classes
 * 3. copies the app's res and rewrites library and app resources where aapt v1 rejects aapt2-era forms:
 *    {@code <id name=".."/>}, a format on {@code <attr name="android:..">} in a declare-styleable, and forward
 *    references {@code "@id/x"} (made {@code "@+id/x"}); declares every public id in values
 * 4. runs Debian's aapt (v1) over the app's res plus every AAR's res (--auto-add-overlay), generating
 *    R.java for the app package and for every library package (--extra-packages, plus extraPackages=...)
 *    and a resource apk; with pluginRes=... and pluginApk=... also packs that folder into a resource-only apk
 * 5. compiles all R.java into target/classes
 * 6. writes com/android/tools/test_config.properties into target/test-classes for Robolectric
 *
 * Nothing is redone when no input changed (fingerprint of input paths, sizes and times).
 */
public class AndroidPrep {
    /**
     * Filled once by main and read by every step; a repeated key keeps its last value.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Output paths of META-INF/services files already written during this run, across all jars of
     * main and test-only AARs. The first write of a path replaces any copy left by an earlier run,
     * and later writes append to it.
     */
    static Set<Path> servicesWritten = new HashSet<>();

    /**
     * For required options only; optional ones are read with getOrDefault, so a missing one falls
     * back to its default instead of stopping the build.
     */
    static String arg(String key) {
        String v = opt.get(key);
        if (v == null) throw new IllegalArgumentException("missing argument " + key + "=...");
        return v;
    }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // The key ends at the first '=', so values may themselves contain '=': "a=b=c" gives
            // key a, value b=c.
            int i = a.indexOf('=');
            if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        Path mainAars = Paths.get(arg("aarMain"));
        Path allAars = Paths.get(arg("aarAll"));
        Path classes = Paths.get(arg("classes"));
        Path testClasses = Paths.get(arg("testClasses"));
        Path gen = Paths.get(arg("gen"));
        Path manifest = Paths.get(arg("manifest"));
        Path res = Paths.get(arg("res"));
        // With no assets option this is the empty path, whose toString() is "". Later steps test
        // for that string to mean no app assets.
        Path assets = Paths.get(opt.getOrDefault("assets", ""));
        String frameworkRes = arg("frameworkRes");
        String aapt = opt.getOrDefault("aapt", "aapt");
        String appPackage = arg("package");
        // Passed to javac as --release when the R classes are compiled.
        String release = opt.getOrDefault("release", "17");

        List<Path> main = listAars(mainAars);
        Set<String> mainNames = main.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // Test-only means the file name is missing from the main folder. The match is by name
        // only, so an AAR present in both folders counts as main.
        List<Path> testOnly = listAars(allAars).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString()))
                .collect(Collectors.toList());

        // ---- up-to-date check
        StringBuilder fp = new StringBuilder();
        // The argument list itself is part of the fingerprint, so changing any option forces a
        // rebuild even when no file changed.
        fp.append(String.join(" ", args)).append('\n');
        for (Path p : main) fingerprint(fp, p);
        for (Path p : testOnly) fingerprint(fp, p);
        fingerprint(fp, manifest);
        fingerprint(fp, res);
        // Optional inputs join the fingerprint only when given. A missing path still adds a line,
        // so creating it later changes the fingerprint.
        if (opt.containsKey("pluginRes")) fingerprint(fp, Paths.get(opt.get("pluginRes")));
        if (!assets.toString().isEmpty()) fingerprint(fp, assets);
        fingerprint(fp, Paths.get(frameworkRes));
        if (opt.containsKey("script")) fingerprint(fp, Paths.get(opt.get("script")));
        Path stamp = gen.resolve("stamp.txt");
        Path apk = gen.resolve("resources.ap_");
        Path testConfig = testClasses.resolve("com/android/tools/test_config.properties");
        // Skipping needs more than a matching stamp: every output checked here must exist too.
        // Deleting R.class, the resource apk, the test config or the plugin apk therefore forces a
        // full run.
        if (Files.exists(stamp) && Files.exists(apk) && Files.exists(testConfig)
                && (!opt.containsKey("pluginApk") || Files.exists(Paths.get(opt.get("pluginApk"))))
                && Files.exists(classes.resolve(appPackage.replace('.', '/') + "/R.class"))
                && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(fp.toString())) {
            System.out.println("[android-prep] up to date");
            return;
        }
        long t0 = System.currentTimeMillis();

        // ---- 1+2: unpack AARs
        Path exploded = gen.resolve("aar");
        // Old exploded AARs are removed first so files from an AAR that is no longer listed cannot
        // reach aapt. The class folders are only added to, never cleared.
        deleteTree(exploded);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        for (Path aar : main) {
            Path dir = exploded.resolve(stripExt(aar.getFileName().toString()));
            unzip(aar, dir);
            extractJars(dir, classes);
            Path r = dir.resolve("res");
            // Only a res folder holding at least one file is rewritten and passed to aapt, and the
            // rewrite touches the exploded copy, never the AAR itself.
            if (Files.isDirectory(r) && hasFiles(r)) {
                sanitizeValues(r);
                resDirs.add(r);
            }
            Path as = dir.resolve("assets");
            if (Files.isDirectory(as) && hasFiles(as)) assetDirs.add(as);
            Path m = dir.resolve("AndroidManifest.xml");
            Path rtxt = dir.resolve("R.txt");
            // An AAR gets an R class in its own package only if it has a non-empty R.txt or its
            // res was kept just above; resDirs.contains(r) is true exactly then. An AAR with only
            // classes.jar and a manifest adds no package.
            boolean hasSymbols = (Files.exists(rtxt) && Files.size(rtxt) > 0) || resDirs.contains(r);
            if (Files.exists(m) && hasSymbols) {
                String pkg = manifestPackage(m);
                // The app's own package is left out because aapt writes its R anyway. The
                // LinkedHashSet keeps first-seen order and drops duplicates.
                if (pkg != null && !pkg.equals(appPackage)) packages.add(pkg);
            }
        }
        for (Path aar : testOnly) {
            // Test-only AARs give classes only. Their res, assets and packages never reach aapt,
            // and the "test-" prefix keeps their folder apart from a main AAR with the same base
            // name.
            Path dir = exploded.resolve("test-" + stripExt(aar.getFileName().toString()));
            unzip(aar, dir);
            extractJars(dir, testClasses);
        }
        System.out.println("[android-prep] " + main.size() + " main AARs, " + testOnly.size()
                + " test-only AARs, " + resDirs.size() + " with resources, library packages: " + packages);

        // ---- 3: app resources: a sanitized copy; public.xml adapted to aapt v1
        Path appRes = gen.resolve("app-res");
        deleteTree(appRes);
        // The app's res is copied, so the rewrites and the generated id file touch only
        // gen/app-res. declarePublicIds must come after sanitizeValues: ids turned from <id> tags
        // into <item type="id"> then count as declared and are not written a second time.
        copyTree(res, appRes);
        sanitizeValues(appRes);
        declarePublicIds(appRes);

        // ---- 4: aapt
        Path rSrc = gen.resolve("r");
        deleteTree(rSrc);
        Files.createDirectories(rSrc);
        // -m with -J makes aapt write R.java into package folders. -I gives it the framework
        // resources to link against, and each further -S below is merged as an overlay.
        List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-S", appRes.toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        // The app's assets folder is added only if given and present, and it comes before every
        // AAR assets folder in the -A order.
        if (!assets.toString().isEmpty() && Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        for (Path a : assetDirs) {
            cmd.add("-A");
            cmd.add(a.toString());
        }
        // extraPackages is colon-separated; empty pieces are skipped, and a package already found
        // in an AAR is merged by the set.
        for (String p : opt.getOrDefault("extraPackages", "").split(":")) if (!p.isEmpty()) packages.add(p);
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // -F is the resource apk that the up-to-date check and the Robolectric config point at,
        // and --output-text-symbols writes R.txt into gen.
        cmd.addAll(Arrays.asList("-J", rSrc.toString(), "-F", apk.toString(),
                "--output-text-symbols", gen.toString()));
        String extra = opt.getOrDefault("aaptExtraArgs", "").trim();
        // Split on whitespace, so no single extra argument can contain a space.
        if (!extra.isEmpty()) cmd.addAll(Arrays.asList(extra.split("\\s+")));
        // The command is saved before aapt starts, so after a failure the error message can point
        // at it and it can be rerun by hand.
        Files.writeString(gen.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        int rc = pr.waitFor();
        if (rc != 0) throw new RuntimeException("aapt failed with exit code " + rc + "; command in " + gen.resolve("aapt-command.txt"));

        List<File> rFiles;
        try (Stream<Path> s = Files.walk(rSrc)) {
            // Every .java file aapt wrote, for the app package and each extra package, is compiled
            // in the next step.
            rFiles = s.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        // Runs after the main aapt call. pluginApk is read through arg, so it becomes required
        // exactly when pluginRes is given.
        if (opt.containsKey("pluginRes")) packPlugin(aapt, frameworkRes, gen, Paths.get(opt.get("pluginRes")), Paths.get(arg("pluginApk")));

        // ---- 5: compile R classes into target/classes
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // -d puts the R classes straight into the main class folder; -g:none, -nowarn and
            // -proc:none skip debug info, warnings and annotation processing for this generated
            // code.
            List<String> jopts = Arrays.asList("--release", release, "-d", classes.toString(), "-g:none", "-nowarn",
                    "-proc:none");
            boolean ok = javac.getTask(null, fm, null, jopts, null, fm.getJavaFileObjectsFromFiles(rFiles)).call();
            if (!ok) throw new RuntimeException("compiling R classes failed");
        }

        // ---- 6: Robolectric build-system config
        Files.createDirectories(testConfig.getParent());
        Properties p = new Properties();
        // Paths are made absolute so they resolve wherever the tests run from.
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_custom_package", appPackage);
        // ISO-8859-1 is the encoding Properties.load assumes when it reads from a stream.
        try (Writer w = Files.newBufferedWriter(testConfig, StandardCharsets.ISO_8859_1)) {
            p.store(w, "written by tools/AndroidPrep.java");
        }

        // Reached only after every step above succeeded, so a stamp always describes a complete
        // build.
        Files.writeString(stamp, fp.toString());
        System.out.println("[android-prep] done in " + (System.currentTimeMillis() - t0) + " ms: " + rFiles.size()
                + " R classes, " + apk);
    }

    /** A resource-only apk (no code) from one res folder, as a skin plugin is. */
    static void packPlugin(String aapt, String frameworkRes, Path gen, Path res, Path apk) throws Exception {
        Path manifest = gen.resolve("plugin/AndroidManifest.xml");
        Files.createDirectories(manifest.getParent());
        // toAbsolutePath comes first because a bare file name such as "x.apk" has no parent, and
        // getParent would return null.
        Files.createDirectories(apk.toAbsolutePath().getParent());
        // The plugin manifest has a fixed package, and this aapt call has no -m or -J, so it
        // yields only the apk and no R class.
        Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.solnolia.weather.plugin\"/>\n");
        int rc = new ProcessBuilder(aapt, "package", "-f", "-M", manifest.toString(), "-I", frameworkRes, "-S", res.toString(),
                "-F", apk.toString()).inheritIO().start().waitFor();
        if (rc != 0) throw new RuntimeException("aapt failed on " + res + " with exit code " + rc);
    }

    static List<Path> listAars(Path dir) throws IOException {
        // A missing folder means no AARs rather than an error. Sorting fixes the unpack order, and
        // with it which AAR's file wins when two write the same path.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Records path, size and modification time of every regular file under p, in sorted order.
     * Contents are never read, so only a change in size or time is noticed.
     */
    static void fingerprint(StringBuilder sb, Path p) throws IOException {
        if (!Files.exists(p)) {
            sb.append("missing ").append(p).append('\n');
            return;
        }
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted().collect(Collectors.toList())) {
                BasicFileAttributes a = Files.readAttributes(f, BasicFileAttributes.class);
                if (a.isRegularFile())
                    sb.append(f).append(' ').append(a.size()).append(' ').append(a.lastModifiedTime().toMillis()).append('\n');
            }
        }
    }

    /**
     * Only the last extension is removed: "a.b.aar" gives "a.b", and a name with no dot is
     * returned unchanged.
     */
    static String stripExt(String n) {
        int i = n.lastIndexOf('.');
        return i < 0 ? n : n.substring(0, i);
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        Files.createDirectories(dest);
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Only the entries later steps use are extracted; every other entry in the AAR is
                // skipped.
                if (!(n.equals("classes.jar") || n.startsWith("libs/") || n.startsWith("res/") || n.startsWith("assets/")
                        || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) continue;
                Path out = dest.resolve(n).normalize();
                // A name whose normalized path leaves dest, such as one with "../", aborts the
                // unzip instead of writing outside the folder.
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + n);
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** classes.jar and libs/*.jar of an exploded AAR into a class directory. */
    static void extractJars(Path aarDir, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar comes first, then libs jars sorted by name, so on a clash the later jar's
        // file replaces the earlier one.
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // Jar manifests, module descriptors and signature files each describe a single
                    // jar and do not hold for the merged class folder, so they are dropped.
                    if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                    Path out = dest.resolve(n).normalize();
                    if (!out.startsWith(dest)) throw new IOException("bad jar entry " + n);
                    Files.createDirectories(out.getParent());
                    // A services file seen again in this run gets a newline and the new content
                    // appended. The newline keeps the last provider line of the previous jar from
                    // running into the first new one, so every listed provider stays registered.
                    if (n.startsWith("META-INF/services/") && !servicesWritten.add(out)) {
                        // merge service registrations instead of overwriting them
                        byte[] add = in.readAllBytes();
                        Files.write(out, ("\n" + new String(add, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8),
                                StandardOpenOption.APPEND);
                    } else {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /**
     * Matches <id name="x"/> and <id name="x"></id> with only whitespace inside. A tag with
     * another attribute before name does not match and is left alone.
     */
    static final java.util.regex.Pattern ID_TAG =
            java.util.regex.Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Any opening or self-closing attr tag, inside a declare-styleable or not.
     */
    static final java.util.regex.Pattern ATTR_TAG = java.util.regex.Pattern.compile("<attr\\s[^>]*>");
    static final java.util.regex.Pattern FORMAT = java.util.regex.Pattern.compile("\\s+format=\"[^\"]*\"");

    /**
     * Library values files are written for aapt2; aapt v1 rejects two of its forms:
     * the {@code <id name="x"/>} shorthand (-> {@code <item type="id" name="x"/>}) and a format on
     * {@code <attr name="android:..."/>} inside declare-styleable ("Attribute android:alpha has already been defined").
     */
    static void sanitizeValues(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            // The folder decides the treatment: any values folder, such as values-v21, gets the
            // tag rewrites, and every other folder (layouts, drawables, ...) gets only the id
            // rewrite.
            if (!f.getParent().getFileName().toString().startsWith("values")) {
                // aapt2 accepts forward references to ids created later in the file, aapt v1 does not:
                // "@+id/x" creates the id wherever it is used
                String out = text.replace("\"@id/", "\"@+id/");
                if (!out.equals(text)) Files.write(f, out.getBytes(StandardCharsets.UTF_8));
                continue;
            }
            String out = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
            java.util.regex.Matcher m = ATTR_TAG.matcher(out);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String tag = m.group();
                // Only attrs named android:... lose their format: <attr name="android:alpha"
                // format="float"/> becomes <attr name="android:alpha"/>, and the library's own
                // attrs keep theirs.
                if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
                // quoteReplacement keeps a $ or \ in the tag from being read as a group reference.
                m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(tag));
            }
            m.appendTail(sb);
            out = sb.toString();
            // A file is written only when its text changed, so untouched files keep their
            // modification times.
            if (!out.equals(text)) Files.write(f, out.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String manifestPackage(Path manifest) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        // DOM's getAttribute gives "" for a missing attribute, so that case and an empty package
        // both come back as null.
        String pkg = f.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
        return pkg == null || pkg.isEmpty() ? null : pkg;
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // Files.walk lists each folder before its contents, so the target folder always
                // exists by the time a file inside it is copied.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static final java.util.regex.Pattern PUBLIC_TAG = java.util.regex.Pattern.compile("<public\\s[^>]*>");
    static final java.util.regex.Pattern XML_ATTR = java.util.regex.Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

    /** Declares every public id in values (aapt v1: "Public symbol id/x declared here is not defined"). */
    static void declarePublicIds(Path appRes) throws IOException {
        // A sorted set keeps the generated file's order stable from run to run.
        Set<String> publicIds = new TreeSet<>();
        Set<String> declared = new HashSet<>();
        List<Path> values;
        try (Stream<Path> s = Files.walk(appRes)) {
            values = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : values) {
            String text = Files.readString(f);
            java.util.regex.Matcher m = PUBLIC_TAG.matcher(text);
            while (m.find()) {
                Map<String, String> a = attrs(m.group());
                // Only <public type="id" .../> entries count; other public types need no extra
                // declaration.
                if ("id".equals(a.get("type"))) publicIds.add(a.get("name"));
            }
            m = java.util.regex.Pattern.compile("<item\\s[^>]*>").matcher(text);
            while (m.find()) {
                Map<String, String> a = attrs(m.group());
                // Every <item type="id"> counts as declared, including those that sanitizeValues
                // made from <id> tags.
                if ("id".equals(a.get("type"))) declared.add(a.get("name"));
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // For example, a public id "foo" with no matching item gets <item type="id" name="foo"/>.
        // With nothing missing, the file holds an empty resources element.
        for (String n : publicIds) if (!declared.contains(n)) sb.append("    <item type=\"id\" name=\"").append(n).append("\"/>\n");
        sb.append("</resources>\n");
        // The values folder may not exist in the app's res, so it is created before the file is
        // written.
        Files.createDirectories(appRes.resolve("values"));
        Files.writeString(appRes.resolve("values/zz_public_ids_generated.xml"), sb.toString());
    }

    static Map<String, String> attrs(String tag) {
        Map<String, String> a = new HashMap<>();
        // Keys are \w+, so a prefixed name like android:name is stored under "name", and a
        // repeated key keeps its last value.
        java.util.regex.Matcher m = XML_ATTR.matcher(tag);
        while (m.find()) a.put(m.group(1), m.group(2));
        return a;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order deletes children before their folders, as Files.delete needs each
            // folder to be empty.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
