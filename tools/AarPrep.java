/*
 * Prepares Android library archives for a plain JVM build in one of two modes picked by the first
 * argument: copying the classes of every AAR into one output tree, or linking resources with aapt
 * v1. The resource mode runs in a fixed order: unpack each AAR's res into a fresh work tree,
 * record its package and R.txt symbols, and expand macros. It then rewrites aapt2-only syntax and
 * builds the extra framework package. Only after that does it run the main link, because that link
 * includes the extra package, and it finishes by trimming the generated library R sources. The
 * work tree and the R output directory are wiped at the start of every run, so nothing from an
 * earlier run survives.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for the Maven-only Android build (run with the JDK's source launcher).
 *
 * <p>{@code classes --aars DIR --classes OUT}: unzips the classes.jar and libs/*.jar of every AAR in
 * DIR into OUT, so that an ordinary jar carries them onto the class paths.
 *
 * <p>{@code res --aars DIR --res APPRES --manifest FILE --assets DIR --work DIR --android-all JAR
 * --r-out DIR --ap-out FILE}: links the app's res and every AAR's res with Debian's aapt (v1), which
 * reads only API 29's framework-res.apk. Library res written for aapt2 is rewritten first, and the
 * framework attributes newer than API 29 come from a second package "android" built here from
 * android-all's android.R with their real ids. Writes the R classes of the app and of every library
 * package, and the resource package that Robolectric loads.
 */
public class AarPrep {
    /**
     * Path of the framework-res.apk that both aapt runs include and that is dumped to learn which
     * framework resources already exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Any first argument other than "classes" selects the resource mode.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        // Options are read in pairs from index 1, with the two leading dashes stripped: ["res",
        // "--aars", "x"] gives {aars=x}. A trailing argument without a value is ignored.
        for (int i = 1; i + 1 < args.length; i += 2) opt.put(args[i].substring(2), args[i + 1]);
        if (args[0].equals("classes")) classes(Paths.get(opt.get("aars")), Paths.get(opt.get("classes")));
        else res(opt);
    }

    /**
     * Sorted order makes the lib0, lib1, ... numbering and the overwrite order repeatable between
     * runs; a missing directory yields no AARs.
     */
    static List<Path> aars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Every AAR unpacks into the same tree with REPLACE_EXISTING, so when two jars hold the same
     * entry, the AAR later in sorted order wins.
     */
    static void classes(Path aarDir, Path out) throws IOException {
        for (Path aar : aars(aarDir)) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(new ZipInputStream(zip.getInputStream(e)), out);
                    }
                }
            }
        }
    }

    /**
     * Skips directories, module descriptors, multi-release copies and signature files, so only
     * plain class and resource entries reach the shared tree.
     */
    static void unzipJar(ZipInputStream in, Path out) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA")) continue;
            Path p = out.resolve(n);
            // Jars need not contain directory entries, so each parent is created here.
            Files.createDirectories(p.getParent());
            // Copying from the ZipInputStream reads only the current entry's bytes.
            Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void res(Map<String, String> opt) throws Exception {
        Path work = Paths.get(opt.get("work"));
        // The tree is rebuilt from scratch so res from AARs no longer present cannot linger.
        deleteTree(work);
        Files.createDirectories(work);
        List<String> packages = new ArrayList<>();
        Map<String, Set<String>> symbols = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        int i = 0;
        for (Path aar : aars(Paths.get(opt.get("aars")))) {
            // Every AAR gets its own numbered folder, even one without res, which keeps paths from
            // different libraries apart.
            Path dir = work.resolve("lib" + (i++));
            boolean hasRes = false;
            String pkg = null;
            String rTxt = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("AndroidManifest.xml")) {
                        String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        // The package is taken by a text match on the first package attribute, so
                        // this expects a textual, not binary, manifest.
                        Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                        if (mm.find()) pkg = mm.group(1);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        Path p = dir.resolve(n);
                        Files.createDirectories(p.getParent());
                        // No REPLACE_EXISTING is needed because each lib folder is new after the
                        // wipe above.
                        Files.copy(zip.getInputStream(e), p);
                        hasRes = true;
                    } else if (n.equals("R.txt") && e.getSize() != 0) {
                        hasRes = true;
                        rTxt = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            }
            // The symbols map is filled for every library with a package. A missing R.txt leaves
            // an empty set, which later drops every field of that R class. Two AARs sharing a
            // package merge into one set.
            if (pkg != null) {
                Set<String> set = symbols.computeIfAbsent(pkg, k -> new HashSet<>());
                for (String line : (rTxt == null ? "" : rTxt).split("\n")) {
                    String[] w = line.trim().split("\\s+");
                    // An R.txt line such as "int attr colorAccent 0x7f..." yields
                    // "attr/colorAccent"; a styleable array line yields "styleable/Name".
                    if (w.length >= 3) set.add(w[1] + "/" + w[2]);
                }
            }
            // Each package is listed once, in AAR order, for --extra-packages.
            if (hasRes && pkg != null && !packages.contains(pkg)) packages.add(pkg);
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        }
        Path appRes = work.resolve("app/res");
        // The app res is copied into the work tree so the rewrites below never touch the source
        // tree; a missing app res dir becomes an empty one.
        copyTree(Paths.get(opt.get("res")), appRes);
        Map<String, String> macros = new HashMap<>();
        // Macros from all libraries share one map, and a later library replaces an earlier
        // definition of the same name. App res is not scanned for macros, but its references are
        // still expanded.
        for (Path r : resDirs) collectMacros(r, macros);
        List<Path> all = new ArrayList<>();
        all.add(appRes);
        all.addAll(resDirs);
        for (Path r : all) rewrite(r, macros);

        // Built before the link command, since the link includes the returned APK.
        Path extra = frameworkExtra(work.resolve("framework-extra"), Paths.get(opt.get("android-all")));
        Path rOut = Paths.get(opt.get("r-out"));
        // Cleared so R sources of packages dropped since the last run do not remain.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // The app res is passed first, then the library res dirs in AAR order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--no-version-vectors", "-M", opt.get("manifest"), "-I", FRAMEWORK, "-I", extra.toString()));
        for (Path r : all) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        if (Files.isDirectory(Paths.get(opt.get("assets")))) {
            cmd.add("-A");
            cmd.add(opt.get("assets"));
        }
        // -m creates package directories under the R output and -F writes the resource package.
        cmd.addAll(List.of("-m", "-J", rOut.toString(), "-F", opt.get("ap-out")));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // Any non-zero exit from aapt aborts the build before trimming.
        run(cmd, true);
        trimLibraryR(rOut, symbols);
    }

    /**
     * aapt v1 writes the whole table, with its javadoc, into every library's R class; keeping only
     * the symbols of each library's R.txt cuts the generated sources from ~300 MB to a few.
     */
    static void trimLibraryR(Path rOut, Map<String, Set<String>> symbols) throws IOException {
        // Each R.java's package comes from its path under rOut: rOut/com/example/lib/R.java gives
        // com.example.lib. The app's package has no symbol set, so keep is null and all its fields
        // stay, though comments and blank lines are dropped from every file.
        List<Path> files;
        try (Stream<Path> s = Files.walk(rOut)) {
            files = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList());
        }
        Pattern cls = Pattern.compile("public static final class (\\w+) \\{");
        Pattern field = Pattern.compile("public static (?:final )?int(?:\\[\\])? (\\w+)\\s*=");
        for (Path f : files) {
            String pkg = rOut.relativize(f.getParent()).toString().replace(File.separatorChar, '.');
            Set<String> keep = symbols.get(pkg);
            StringBuilder out = new StringBuilder();
            String type = null;
            boolean inComment = false, keeping = true;
            for (String line : Files.readAllLines(f)) {
                String t = line.trim();
                if (inComment) {
                    inComment = !t.contains("*/");
                    continue;
                }
                if (t.startsWith("/*")) {
                    inComment = !t.contains("*/");
                    continue;
                }
                if (t.startsWith("//") || t.isEmpty()) continue;
                Matcher c = cls.matcher(t);
                Matcher m = field.matcher(t);
                if (c.find()) type = c.group(1);
                else if (m.find()) keeping = keep == null || keep.contains(type + "/" + m.group(1));
                if (keeping) out.append(line).append('\n');
                // A dropped array initializer spans several lines, so dropping continues until a
                // line ending in ";" and resumes keeping after it.
                if (!keeping && (t.endsWith(";"))) keeping = true;
            }
            Files.writeString(f, out);
        }
    }

    /**
     * Only values* folders are scanned; each macro value is trimmed, and a later file overrides an
     * earlier one with the same name.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : valuesFiles(res)) {
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /**
     * Matches qualified folders too, such as values-night.
     */
    static List<Path> valuesFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    /** Rewrites the aapt2-only syntax of one res folder into what aapt v1 reads. */
    static void rewrite(Path res, Map<String, String> macros) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            Matcher api = Pattern.compile("-v(\\d+)").matcher(dir);
            // A folder like "values-v31" gives 31 > 29 and its files are deleted, while
            // "drawable-v24" is kept.
            if (api.find() && Integer.parseInt(api.group(1)) > 29) {
                Files.delete(f); // resources for newer platforms: Robolectric falls back to the base ones
                continue;
            }
            if (!f.toString().endsWith(".xml")) continue;
            String s = Files.readString(f);
            String t = s;
            // Up to three passes expand macros that refer to other macros. An unknown name is left
            // in place, so the loop stops at the pass limit. quoteReplacement keeps '$' and '\' in
            // values literal.
            for (int k = 0; k < 3 && t.contains("@macro/"); k++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(b);
                t = b.toString();
            }
            // Values files lose macro definitions, overlayable and staging-public-group blocks.
            // <id> becomes an id item, and format is stripped from android: attr references. A
            // percent dimen such as "50%" becomes a fraction-format dimen item.
            if (dir.startsWith("values")) {
                t = t.replaceAll("(?s)<macro name=\"[^\"]*\">.*?</macro>", "");
                t = t.replaceAll("<id name=", "<item type=\"id\" name=");
                t = t.replaceAll("(?s)<overlayable.*?</overlayable>", "");
                t = t.replaceAll("(?s)<staging-public-group.*?</staging-public-group>", "");
                t = t.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>",
                        "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
                t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                t = dedupeStyleableAttrs(t);
            } else {
                // In layouts and other non-values XML, references become "@+id/" so aapt creates
                // any id that no values file declares.
                t = t.replace("\"@id/", "\"@+id/");
            }
            // Files are written only when something changed.
            if (!t.equals(s)) Files.writeString(f, t);
        }
    }

    /**
     * Within each declare-styleable block only the first attr of each name survives, along with
     * its leading whitespace. Later repeats, whether self-closing or with a body, are cut, so a
     * block listing a, b, a keeps a and b.
     */
    static String dedupeStyleableAttrs(String t) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(t);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)\\s*<attr name=\"([^\"]+)\"(?:[^>]*/>|[^>]*>.*?</attr>)").matcher(block);
            StringBuilder bb = new StringBuilder();
            while (a.find()) a.appendReplacement(bb, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(bb);
            m.appendReplacement(b, Matcher.quoteReplacement(bb.toString()));
        }
        m.appendTail(b);
        return b.toString();
    }

    /**
     * A second package named "android" holding the public framework resources that android-all's
     * android.R has and API 29's framework-res.apk lacks, under their real ids (dummy values).
     */
    static Path frameworkExtra(Path dir, Path androidAll) throws Exception {
        Set<String> known = new HashSet<>();
        Map<String, Integer> typeIds = new HashMap<>();
        // On a dump line like "spec resource 0x01010000 android:attr/theme:" this captures the
        // type byte "01", the type "attr" and the name "theme". It also accepts a '^' prefix and a
        // "-private" suffix.
        Pattern spec = Pattern.compile("spec resource 0x01([0-9a-f]{2})[0-9a-f]+ android:\\^?([a-z]+)(?:-private)?/([A-Za-z0-9_.]+):");
        for (String line : run(List.of("aapt", "dump", "resources", FRAMEWORK), false).split("\n")) {
            Matcher m = spec.matcher(line);
            if (!m.find()) continue;
            known.add(m.group(2) + "/" + m.group(3));
            // Type ids are learned only from public types, so private entries are recorded as
            // known without setting the id used for matching.
            if (!line.contains("-private/")) typeIds.put(m.group(2), Integer.parseInt(m.group(1), 16));
        }
        StringBuilder values = new StringBuilder("<resources>\n");
        StringBuilder pub = new StringBuilder("<resources>\n");
        // The null parent makes android.R load from the android-all jar alone, not from this
        // tool's class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "bool", "integer", "string", "style", "id", "drawable")) {
                Class<?> c;
                try {
                    c = Class.forName("android.R$" + type, false, cl);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                for (Field f : c.getFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    // A field such as Theme_Material is checked as both Theme.Material and
                    // Theme_Material. Only styles keep the dotted form; other types use the field
                    // name.
                    String name = f.getName().replace('_', '.');
                    if (known.contains(type + "/" + name) || known.contains(type + "/" + f.getName())) continue;
                    name = type.equals("style") ? name : f.getName();
                    int id = f.getInt(null);
                    // staged resources of newer platforms sit in other type blocks: aapt can't place them
                    if (((id >> 16) & 0xff) != typeIds.getOrDefault(type, -1) || !known.add(type + "/" + name)) continue;
                    switch (type) {
                        // Each value is a placeholder. The attr format lists many kinds so that
                        // any value the rewritten res gives it is accepted.
                        case "attr": values.append("<attr name=\"").append(name)
                                .append("\" format=\"reference|string|color|dimension|float|integer|boolean|fraction\"/>\n"); break;
                        case "color": values.append("<color name=\"").append(name).append("\">#00000000</color>\n"); break;
                        case "dimen": values.append("<dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                        case "bool": values.append("<bool name=\"").append(name).append("\">false</bool>\n"); break;
                        case "integer": values.append("<integer name=\"").append(name).append("\">0</integer>\n"); break;
                        case "string": values.append("<string name=\"").append(name).append("\"></string>\n"); break;
                        case "style": values.append("<style name=\"").append(name).append("\"/>\n"); break;
                        case "id": values.append("<item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
                        default: values.append("<drawable name=\"").append(name).append("\">#00000000</drawable>\n");
                    }
                    // The public declaration fixes each entry at the id read from android.R, so
                    // references compiled against this package get those ids.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                }
            }
        }
        Path v = dir.resolve("res/values");
        Files.createDirectories(v);
        Files.writeString(v.resolve("values.xml"), values.append("</resources>\n"));
        Files.writeString(v.resolve("public.xml"), pub.append("</resources>\n"));
        // The manifest names the package "android" so the extra entries resolve as android:
        // references alongside framework-res.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("framework-extra.apk");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-S", dir.resolve("res").toString(), "-F", apk.toString()), true);
        return apk;
    }

    static String run(List<String> cmd, boolean echo) throws Exception {
        // Stderr is merged into stdout and all output is read before waitFor, so the child cannot
        // block on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (echo) {
            for (String line : out.split("\n")) {
                // Echoed output drops blank lines and aapt's "entry count inconsistent" messages.
                if (!line.isBlank() && !line.contains("entry count inconsistent")) System.out.println(line);
            }
        }
        // The message names only the first two tokens, such as "aapt package".
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, 2)));
        return out;
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source still yields an empty target, so aapt gets an existing -S folder.
        if (!Files.isDirectory(from)) {
            Files.createDirectories(to);
            return;
        }
        // Files.walk lists a directory before its contents, so each target parent exists before
        // its files are copied.
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse sorting puts every path after its parent's, so each directory is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
