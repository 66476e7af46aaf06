// Build step run by the pom (generate-sources): unpacks the AAR dependencies copied to target/aars,
// puts their classes into target/classes, rewrites their resources so that Debian's aapt (aapt1) reads
// them, runs aapt over the app's and the libraries' resources, and writes the R classes and the
// configuration file that Robolectric reads.
// Arguments: <project dir> <framework-res.apk>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Every step runs from main, and the helpers share the static fields set there: project and target
 * hold paths, and frameworkNames is filled by readFrameworkNames before writeNewerOnly calls
 * fixFramework, which reads it. Library res folders are rewritten in place under target/aar-res,
 * and each library's newer-API folders are moved to a sibling "newer" directory. The app's res is
 * rewritten only as a copy, so the sources stay untouched.
 */
public class AndroidResources {
    /**
     * aapt writes the app's R into this package, each library's R extends its nested classes, and
     * Robolectric's config names it as the custom package.
     */
    static final String APP_PACKAGE = "com.talvoza.mymovie";
    // Libraries whose resources win over others' (dependents before their dependencies).
    static final List<String> FIRST = List.of("material", "media3-ui", "flexbox", "glide", "appcompat",
            "appcompat-resources", "constraintlayout", "recyclerview", "viewpager2", "swiperefreshlayout",
            "coordinatorlayout", "cardview", "fragment", "activity");
    /**
     * rank gives FIRST names their index (0 to 13), unlisted libraries 100 and these 1000, so they
     * go last.
     */
    static final List<String> LAST = List.of("core");

    /**
     * Both are absolute paths set once in main; target comes from the third argument, not the
     * project directory.
     */
    static Path project, target;
    /**
     * Holds "type/name" keys such as "attr/theme" for every resource the framework APK defines, as
     * read from aapt's dump.
     */
    static Set<String> frameworkNames = new HashSet<>();

    public static void main(String[] args) throws Exception {
        // The first argument is the project, the second is the framework APK passed to aapt's -I,
        // and the third is the build output directory.
        project = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[2]).toAbsolutePath();
        String framework = args[1];
        Path aars = target.resolve("aars");
        Path work = target.resolve("aar-res");
        Path classes = target.resolve("classes");
        // Clears earlier unpacked resources so that files from a removed or upgraded AAR don't
        // linger. target/classes is not cleared.
        deleteTree(work);
        Files.createDirectories(work);
        Files.createDirectories(classes);

        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the unpack order, so when two jars hold the same class file, the later
            // one overwrites the earlier one the same way on every build.
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // This must come before writeNewerOnly, whose fixFramework calls depend on frameworkNames.
        readFrameworkNames(framework);
        List<String[]> libs = new ArrayList<>(); // name, res dir, package
        for (Path aar : aarFiles) {
            // The version suffix is stripped: "recyclerview-1.3.2.aar" becomes "recyclerview" and
            // "media3-ui-1.2.0-beta01.aar" becomes "media3-ui". The second replace only drops
            // ".aar" when no version matched.
            String name = aar.getFileName().toString().replaceAll("-[0-9][^-]*(-[a-z0-9]+)?\\.aar$", "")
                    .replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            // pkg stays null when the AAR has no manifest or no package attribute. No R class is
            // then written for it.
            String pkg = unpack(aar, dir, classes);
            libs.add(new String[] {name, dir.resolve("res").toString(), pkg});
        }
        // List.sort is stable, so libraries of equal rank keep file-name order. The -S arguments
        // below follow this order.
        libs.sort(Comparator.comparingInt(AndroidResources::rank));

        // Resources that aapt1 (API 29) can't read are rewritten; folders for newer APIs are dropped,
        // and what exists only there is copied into one last folder so that every R field exists.
        Set<String> defined = new HashSet<>();
        // Each entry is {file path, folder name such as "values-v31"}. rewriteRes updates the path
        // when it moves the folder.
        List<Path[]> newerOnly = new ArrayList<>();
        for (String[] lib : libs) {
            Path res = Paths.get(lib[1]);
            if (Files.isDirectory(res)) rewriteRes(res, defined, newerOnly);
        }
        Path extra = work.resolve("_newer/res");
        // Only names not yet in defined are added, so an older-API definition always wins over a
        // newer-only copy.
        writeNewerOnly(extra, defined, newerOnly);

        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apkDir = target.resolve("android");
        Files.createDirectories(apkDir);
        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path appRes = project.resolve("src/main/res");
        Path appResFixed = work.resolve("_app/res");
        // The copy gets the layout and id rewrites, which leaves src/main/res as it is.
        copyTree(appRes, appResFixed);
        rewriteLayouts(appResFixed);

        // -m creates package folders under the -J output for R.java, --auto-add-overlay lets later
        // -S folders add resources the first lacks, and -F writes the resource package Robolectric
        // loads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
                "--output-text-symbols", apkDir.toString(), "-F", apkDir.resolve("resources.ap_").toString(),
                "-S", appResFixed.toString()));
        // The app's folder comes first, then the libraries in rank order, then the newer-only
        // folder.
        for (String[] lib : libs) {
            if (Files.isDirectory(Paths.get(lib[1]))) { cmd.add("-S"); cmd.add(lib[1]); }
        }
        // extra exists only if writeNewerOnly copied something.
        if (Files.isDirectory(extra)) { cmd.add("-S"); cmd.add(extra.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's messages in the build log. A non-zero exit stops the build before
        // any R or config file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The app's R gets non-final nested classes; each library package gets an R whose nested
        // classes extend them.
        Path rJava = gen.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        String r = Files.readString(rJava);
        List<String> types = new ArrayList<>();
        // Collects the nested type names (string, id, styleable and so on) that the library R
        // classes must mirror.
        Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(r);
        while (m.find()) types.add(m.group(1));
        // Removing final lets the library R classes extend these nested classes.
        Files.writeString(rJava, r.replace("public static final class ", "public static class "));
        // Seeding with the app package keeps a library from overwriting the app's R. add() also
        // skips libraries that share a package.
        Set<String> done = new HashSet<>(Set.of(APP_PACKAGE));
        for (String[] lib : libs) {
            String pkg = lib[2];
            if (pkg == null || !done.add(pkg)) continue;
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String t : types) {
                // This yields, for example, "public static class id extends
                // com.talvoza.mymovie.R.id {}". The inherited static fields make lib.R.id.x
                // resolve to the app's value.
                sb.append("    public static class ").append(t).append(" extends ").append(APP_PACKAGE)
                        .append(".R.").append(t).append(" {}\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }

        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Robolectric picks this file up from the test classpath to find the merged manifest, the
        // resource APK and the R package.
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk="
                + apkDir.resolve("resources.ap_") + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
        // Test-only AARs (Robolectric's androidx.test monitor): their classes go to target/test-classes.
        Path testAars = target.resolve("aars-test");
        if (Files.isDirectory(testAars)) {
            // Test AARs are matched by file name, so one that is also a main dependency is not
            // unpacked twice.
            Set<String> main = aarFiles.stream().map(a -> a.getFileName().toString()).collect(Collectors.toSet());
            for (Path aar : list(testAars)) {
                // Only their classes matter here. Their resources land in work/_test, which is
                // never passed to aapt.
                if (!main.contains(aar.getFileName().toString())) unpack(aar, work.resolve("_test"), target.resolve("test-classes"));
            }
            deleteTree(testAars);
        }
        deleteTree(aars); // so that no stale copy is read on the next build
    }

    /**
     * For example "material" gives 0, "activity" gives 13, "core" gives 1000 and "gson" gives 100.
     */
    static int rank(String[] lib) {
        int i = FIRST.indexOf(lib[0]);
        if (i >= 0) return i;
        if (LAST.contains(lib[0])) return 1000;
        return 100;
    }

    static void readFrameworkNames(String framework) throws Exception {
        // With stderr merged, one reader drains all output, so aapt cannot block on a full error
        // pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework).redirectErrorStream(true).start();
        Pattern res = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+):");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = in.readLine()) != null) {
                Matcher m = res.matcher(line);
                // A line such as "spec resource 0x01010000 android:attr/theme:" adds "attr/theme".
                if (m.find()) frameworkNames.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
    }

    /** Unzips one AAR: classes into target/classes, res and manifest into dir; returns its package. */
    static String unpack(Path aar, Path dir, Path classes) throws IOException {
        String pkg = null;
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Each entry is read in full before branching, so entries of other kinds are
                // consumed and skipped.
                byte[] data = zin.readAllBytes();
                // Jars bundled under libs/ are flattened into the same classes folder as
                // classes.jar.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unjar(data, classes);
                } else if (n.startsWith("res/")) {
                    Path out = dir.resolve(n);
                    Files.createDirectories(out.getParent());
                    Files.write(out, data);
                } else if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(data, StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                }
            }
        }
        return pkg;
    }

    /**
     * Unpacks one jar's bytes into classes. Files.write truncates, so a later jar's copy of a
     * class replaces an earlier one.
     */
    static void unjar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String n = e.getName();
                if (e.isDirectory() || n.endsWith("module-info.class")) continue;
                // META-INF is skipped except for Kotlin module files and ServiceLoader
                // registrations.
                if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") && !n.startsWith("META-INF/services/")) continue;
                Path out = classes.resolve(n);
                Files.createDirectories(out.getParent());
                Files.write(out, zin.readAllBytes());
            }
        }
    }

    /**
     * "values-v31" gives 31, "drawable-night-v23" gives 23, and "layout" gives 0, which counts as
     * old enough to keep.
     */
    static int apiLevel(String folder) {
        Matcher m = Pattern.compile("-v(\\d+)").matcher(folder);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /**
     * Two passes over one library's res. The first gathers every macro from all values folders, so
     * a macro used in any folder can be inlined. The second rewrites each file, records its names
     * in defined, and sets newer-API files aside.
     */
    static void rewriteRes(Path res, Set<String> defined, List<Path[]> newerOnly) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> folders;
        try (Stream<Path> s = Files.list(res)) { folders = s.sorted().collect(Collectors.toList()); }
        for (Path f : folders) {
            if (!f.getFileName().toString().startsWith("values")) continue;
            for (Path x : list(f)) {
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(x));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : folders) {
            String folder = f.getFileName().toString();
            boolean values = folder.startsWith("values");
            for (Path x : list(f)) {
                if (!x.toString().endsWith(".xml")) {
                    // Non-XML files such as PNGs are not edited. "drawable-hdpi/icon.png" records
                    // "drawable/icon".
                    if (apiLevel(folder) > 29) newerOnly.add(new Path[] {x, Paths.get(folder)});
                    else defined.add(folder.replaceAll("-.*", "") + "/" + x.getFileName().toString().replaceAll("\\..*", ""));
                    continue;
                }
                String s = Files.readString(x);
                // Macro references are inlined in every XML file before the values-specific
                // rewrites.
                for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey(), e.getValue());
                if (values) {
                    s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                    s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // "<dimen name=\"half\">50%</dimen>" becomes a fraction item with the same
                    // value.
                    s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    s = rewriteStyleables(s);
                } else {
                    // Forward references become declarations, so aapt1 accepts an id used before
                    // it is defined.
                    s = s.replace("\"@id/", "\"@+id/");
                    s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                }
                // For newer folders the rewritten text is discarded. writeNewerOnly rereads the
                // original file after the move.
                if (apiLevel(folder) > 29) {
                    newerOnly.add(new Path[] {x, Paths.get(folder)});
                    continue;
                }
                Files.writeString(x, s);
                if (values) {
                    // Records keys like "string/app_name" from every named element, including
                    // items nested inside others.
                    Matcher m = Pattern.compile("<(\\w+)[^>]*?name=\"([^\"]+)\"").matcher(s);
                    while (m.find()) defined.add(key(m.group(1), s, m) + "/" + m.group(2));
                } else {
                    // "layout-land/main.xml" records "layout/main"; qualifiers and extension are
                    // dropped.
                    defined.add(folder.replaceAll("-.*", "") + "/" + x.getFileName().toString().replaceAll("\\..*", ""));
                }
            }
            if (apiLevel(folder) > 29) {
                // Read later by writeNewerOnly; the folder is moved out of aapt's sight.
                Path moved = res.getParent().resolve("newer").resolve(folder);
                Files.createDirectories(moved.getParent());
                Files.move(f, moved);
                // Paths recorded for this folder's files are redirected to the moved copy, while
                // entries from other folders stay as they were.
                for (Path[] n : newerOnly) if (n[0].startsWith(f)) n[0] = moved.resolve(f.relativize(n[0]));
            }
        }
    }

    /**
     * For <item>, the type attribute is taken from the opening tag only: from the match start to
     * the next '>'. An item without type keys as "item".
     */
    static String key(String tag, String s, Matcher m) {
        if (tag.equals("item")) {
            Matcher t = Pattern.compile("type=\"(\\w+)\"").matcher(s.substring(m.start(), s.indexOf('>', m.start())));
            if (t.find()) return t.group(1);
        }
        switch (tag) {
            case "declare-styleable": return "styleable";
            case "integer-array": case "string-array": return "array";
            default: return tag;
        }
    }

    /**
     * Within each declare-styleable, name is moved before format, format is dropped from android:
     * attributes, android:lStar is renamed, and repeated attrs are cut. If the rename happened, a
     * top-level float attr is prepended.
     */
    static String rewriteStyleables(String s) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>(.*?)</declare-styleable>").matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            // "<attr format=\"color\" name=\"tint\"" becomes "<attr name=\"tint\"
            // format=\"color\"", so the duplicate matcher below sees name first.
            String body = m.group(1).replaceAll("<attr (format=\"[^\"]*\") (name=\"[^\"]*\")", "<attr $2 $1");
            body = body.replaceAll("(<attr name=\"android:\\w+\")\\s+format=\"[^\"]*\"", "$1");
            body = body.replace("name=\"android:lStar\"", "name=\"android_lStar\"");
            Set<String> seen = new HashSet<>();
            // Self-closing attrs and attrs with enum or flag children are both matched. Only the
            // first of each name in a styleable is kept.
            Matcher a = Pattern.compile("(?s)<attr name=\"([^\"]+)\"(?:[^>]*/>|[^>]*>.*?</attr>)").matcher(body);
            StringBuilder nb = new StringBuilder();
            while (a.find()) a.appendReplacement(nb, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(nb);
            String whole = m.group().replace(m.group(1), nb.toString());
            if (whole.contains("\"android_lStar\"")) whole = "<attr name=\"android_lStar\" format=\"float\"/>" + whole;
            // quoteReplacement keeps any '$' or '\\' in the XML literal.
            m.appendReplacement(out, Matcher.quoteReplacement(whole));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Copies what exists only in -v30+ folders into one folder, with unknown framework refs replaced. */
    static void writeNewerOnly(Path extra, Set<String> defined, List<Path[]> newerOnly) throws IOException {
        StringBuilder values = new StringBuilder();
        for (Path[] n : newerOnly) {
            // "values-night-v31" becomes "values-night" and "drawable-v31" becomes "drawable".
            String folder = n[1].toString().replaceAll("-v\\d+", "");
            if (!n[0].toString().endsWith(".xml")) {
                String k = folder.replaceAll("-.*", "") + "/" + n[0].getFileName().toString().replaceAll("\\..*", "");
                // A false from add means an older folder or an earlier newer file already defines
                // this key, so the first copy wins.
                if (!defined.add(k)) continue;
                Path out = extra.resolve(folder).resolve(n[0].getFileName());
                Files.createDirectories(out.getParent());
                Files.copy(n[0], out);
                continue;
            }
            String s = Files.readString(n[0]);
            if (folder.startsWith("values")) {
                // Only unqualified values are merged. Entries in qualified values folders such as
                // values-night are dropped.
                if (!folder.equals("values")) continue;
                Matcher m = Pattern.compile("(?s)<(\\w+)([^>]*?)name=\"([^\"]+)\"([^>]*?)(/>|>.*?</\\1>)").matcher(s);
                while (m.find()) {
                    String k = key(m.group(1), s, m) + "/" + m.group(3);
                    // Each merged entry is marked defined so that a later file's duplicate is
                    // skipped.
                    if (m.group(1).equals("declare-styleable") || !defined.add(k)) continue;
                    values.append(fixFramework(m.group())).append('\n');
                }
            } else {
                String k = folder.replaceAll("-.*", "") + "/" + n[0].getFileName().toString().replaceAll("\\..*", "");
                if (!defined.add(k)) continue;
                Path out = extra.resolve(folder).resolve(n[0].getFileName());
                Files.createDirectories(out.getParent());
                Files.writeString(out, fixFramework(s));
            }
        }
        // All merged values entries go into one newer.xml. If there are none, no values folder is
        // created.
        if (values.length() > 0) {
            Path out = extra.resolve("values/newer.xml");
            Files.createDirectories(out.getParent());
            Files.writeString(out, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + values + "</resources>\n");
        }
    }

    static String fixFramework(String s) {
        s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        Matcher m = Pattern.compile("([@?])android:(?:(\\w+)/)?(\\w+)").matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String type = m.group(2) == null ? "attr" : m.group(2);
            String rep = m.group();
            if (!frameworkNames.contains(type + "/" + m.group(3))) {
                rep = type.equals("color") ? "#ff808080" : type.equals("dimen") ? "0dp" : "@null";
            }
            m.appendReplacement(out, Matcher.quoteReplacement(rep));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Forward @id references become @+id; an id declared in more than one values file is kept once. */
    static void rewriteLayouts(Path res) throws IOException {
        // An app without res is allowed. copyTree has already created the empty folder.
        if (!Files.isDirectory(res)) return;
        Set<String> ids = new HashSet<>();
        try (Stream<Path> s = Files.walk(res)) {
            // Sorted order decides which values file keeps a repeated id: the first by path.
            for (Path x : s.filter(Files::isRegularFile).filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList())) {
                if (!x.getParent().getFileName().toString().startsWith("values")) {
                    // Every non-values XML file (layouts, menus and so on) gets the
                    // forward-reference rewrite.
                    Files.writeString(x, Files.readString(x).replace("\"@id/", "\"@+id/"));
                    continue;
                }
                // Both attribute orders are matched, but only in self-closing form.
                Matcher m = Pattern.compile("<item (?:type=\"id\" name=\"([^\"]+)\"|name=\"([^\"]+)\" type=\"id\")\\s*/>").matcher(Files.readString(x));
                StringBuilder out = new StringBuilder();
                while (m.find()) m.appendReplacement(out, ids.add(m.group(1) != null ? m.group(1) : m.group(2)) ? "$0" : "");
                m.appendTail(out);
                Files.writeString(x, out.toString());
            }
        }
    }

    /**
     * Subfolders are excluded, and names are sorted so processing order is repeatable.
     */
    static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    /**
     * The target is always cleared first. A missing source still yields an empty folder, so the -S
     * path given to aapt exists.
     */
    static void copyTree(Path from, Path to) throws IOException {
        deleteTree(to);
        if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(p).toString());
                // Files.walk lists a folder before its contents, so each parent exists before a
                // file is copied into it.
                if (Files.isDirectory(p)) Files.createDirectories(out); else Files.copy(p, out);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts each child before its parent, so every folder is already
            // empty when deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
