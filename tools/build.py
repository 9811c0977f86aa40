#!/usr/bin/env python3
"""Maven's generate-sources step: python3 tools/build.py BASEDIR BUILD_DIR ANDROID_ALL_JAR
- links the files of tools/sources.txt into BUILD/app-src (the compiled app sources);
- extracts each AAR's classes.jar and libs/*.jar into BUILD/classes (test-only AARs: BUILD/test-classes);
- copies the AARs' res/ into BUILD/aar-res, rewritten for aapt v1;
- runs aapt: R.java files into BUILD/generated-sources/r, resources into BUILD/resources.ap_;
- writes Robolectric's test_config.properties and BUILD/classpath.txt (jars + BUILD/classes, for javac)."""
import io, os, re, shutil, subprocess, sys, zipfile

base, build, android_all = sys.argv[1:4]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.taltebex.android'
j = os.path.join


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data if isinstance(data, bytes) else data.encode())


# app sources: a tree of symlinks to the listed first-commit files and to every file added since
java = j(base, 'src', 'main', 'java')
files = set(open(j(base, 'tools', 'sources.txt')).read().split())
git = subprocess.run('git ls-tree -r --name-only $(git rev-list --max-parents=0 HEAD) -- src/main/java', shell=True,
                     cwd=base, capture_output=True, text=True)
if git.returncode == 0:
    first = {p[len('src/main/java/'):] for p in git.stdout.split()}
    files |= {os.path.relpath(j(r, f), java) for r, _, fs in os.walk(java) for f in fs} - first
src = j(build, 'app-src')
shutil.rmtree(src, ignore_errors=True)
for rel in sorted(files):
    os.makedirs(os.path.dirname(j(src, rel)), exist_ok=True)
    os.symlink(j(base, 'src', 'main', 'java', rel), j(src, rel))


def aars(scope):
    d = j(build, 'aar-files', scope)
    return {os.path.relpath(j(r, f), d): j(r, f) for r, _, fs in os.walk(d) for f in fs if f.endswith('.aar')}


main, test = aars('main'), aars('test')
libs = []  # (name, aar path, manifest package, pom path)
for scope, found in (('main', main), ('test', {k: v for k, v in test.items() if k not in main})):
    out = j(build, 'classes' if scope == 'main' else 'test-classes')
    for rel, path in sorted(found.items()):
        name = os.path.basename(path)[:-4]
        z = zipfile.ZipFile(path)
        stamp = j(build, 'aar-x', name + '.done')
        if not os.path.exists(stamp):
            for n in z.namelist():
                if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n):
                    inner = zipfile.ZipFile(io.BytesIO(z.read(n)))
                    for m in inner.namelist():
                        if not m.endswith('/') and m != 'META-INF/MANIFEST.MF':
                            write(j(out, m), inner.read(m))
            write(stamp, '')
        if scope == 'main':
            pkg = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
            libs.append((name, path, pkg, path[:-4] + '.pom'))

# library order for -S: each library before its dependencies (the first -S wins)
ga = {}
for name, path, pkg, pom in libs:
    text = open(pom).read()
    me = re.search(r'<artifactId>([^<]+)</artifactId>', re.sub(r'<parent>.*?</parent>', '', text, flags=re.S)).group(1)
    ga[name] = (me, re.findall(r'<dependency>.*?<artifactId>([^<]+)</artifactId>', text, flags=re.S))
by_artifact = {a: n for n, (a, _) in ga.items()}
order, seen = [], set()


def visit(n):  # post-order: dependencies first; reversed below
    if n in seen:
        return
    seen.add(n)
    for d in ga[n][1]:
        if d in by_artifact:
            visit(by_artifact[d])
    order.append(n)


for n in sorted(ga):
    visit(n)
order.reverse()

# library res, rewritten for aapt v1
res_dirs, used_attrs = [], set()
for name, path, pkg, pom in sorted(libs):
    z = zipfile.ZipFile(path)
    files = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
    if not files:
        continue
    dest = j(build, 'aar-res', name)
    res_dirs.append((name, dest))
    texts = {n: z.read(n).decode('utf-8') for n in files if n.endswith('.xml')}
    for t in texts.values():
        used_attrs.update(re.findall(r'(?:name="android:|\bandroid:)(\w+)', t))
    if os.path.exists(j(build, 'aar-x', name + '.res')):
        continue
    macros = {}
    for n, t in texts.items():
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
            macros[m.group(1)] = m.group(2).strip()
    for n in files:
        folder = n.split('/')[1]
        v = re.search(r'-v(\d+)$', folder)
        if v and int(v.group(1)) >= 30:
            continue
        if n not in texts:
            write(j(dest, n[4:]), z.read(n))
            continue
        t = texts[n]
        t = re.sub(r'<id name="([^"]+)"\s*(/>|>[^<]*</id>)', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        t = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
        if not folder.startswith('values'):
            t = t.replace('"@id/', '"@+id/')
        write(j(dest, n[4:]), t)
    write(j(build, 'aar-x', name + '.res'), '')

# stub of the android: attributes the libraries use that Debian's framework-res (API 29) lacks
stub = j(build, 'android-stub', 'android-stub.apk')
if not os.path.exists(stub):
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r'android:attr/(\w+):', dump))
    javap = subprocess.run(['javap', '-cp', android_all, '-constants', 'android.R$attr'], capture_output=True, text=True).stdout
    ids = dict(re.findall(r'int (\w+) = (\d+);', javap))
    extra = sorted(a for a in used_attrs - known if a in ids)
    print('android-stub attrs:', ' '.join(extra))
    d = os.path.dirname(stub)
    write(j(d, 'AndroidManifest.xml'), '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    write(j(d, 'res', 'values', 'attrs.xml'), '<resources>' + ''.join(
        f'<attr name="{a}"/><public type="attr" name="{a}" id="{int(ids[a]):#010x}"/>' for a in extra) + '</resources>')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', j(d, 'AndroidManifest.xml'), '-S', j(d, 'res'), '-F', stub], check=True)

# the app's manifest, or a temporary one until src/main/AndroidManifest.xml exists
manifest = j(base, 'src', 'main', 'AndroidManifest.xml')
if not os.path.exists(manifest):
    manifest = j(build, 'tmp-manifest', 'AndroidManifest.xml')
    write(manifest, f'<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="{PACKAGE}"><application/></manifest>')
app_res = j(base, 'src', 'main', 'res')
inputs = [manifest] + [j(r, f) for r, _, fs in os.walk(app_res) for f in fs] + [p for _, p, _, _ in libs]
state = repr(sorted((p, os.path.getmtime(p)) for p in inputs))
stamp, rdir, apk = j(build, 'aapt.stamp'), j(build, 'generated-sources', 'r'), j(build, 'resources.ap_')
if not (os.path.exists(stamp) and open(stamp).read() == state and os.path.exists(apk)):
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    dirs = dict(res_dirs)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-I', stub, '-J', rdir, '-F', apk,
           '--extra-packages', ':'.join(sorted({p for _, _, p, _ in libs} - {PACKAGE}))]
    for d in ([app_res] if os.path.isdir(app_res) else []) + [dirs[n] for n in order if n in dirs]:
        cmd += ['-S', d]
    r = subprocess.run(cmd, stderr=subprocess.PIPE, text=True)
    sys.stderr.write(''.join(l for l in r.stderr.splitlines(True) if not l.startswith('ResourceType W')))
    if r.returncode:
        sys.exit('aapt failed')
    write(stamp, state)

write(j(build, 'test-classes', 'com', 'android', 'tools', 'test_config.properties'),
      f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={PACKAGE}\n')

cp = j(build, 'classpath.txt')
if os.path.exists(cp):
    jars = [p for p in open(cp).read().strip().split(os.pathsep) if p.endswith('.jar')]
    write(cp, os.pathsep.join([j(build, 'classes')] + jars))
