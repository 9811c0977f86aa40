#!/usr/bin/env python3
"""Writes the flat dependency lock of pom.xml (between the lock markers): every artifact with its exact
version, its type (aar/jar) and an exclusion of *:*, since Maven can't resolve androidx's POMs itself.
Resolves like Gradle: the highest version wins, [x] counts as x, dependencyManagement of Gradle-published
POMs counts as constraints. POMs are fetched only through mvn. Run by hand: python3 tools/lock.py"""
import os, re, subprocess, sys, tempfile, zipfile
import xml.etree.ElementTree as ET

ROOTS = """
androidx.appcompat:appcompat:1.6.1 com.google.android.material:material:1.12.0
androidx.recyclerview:recyclerview:1.3.2 androidx.constraintlayout:constraintlayout:2.1.4
androidx.fragment:fragment-ktx:1.3.6 androidx.lifecycle:lifecycle-extensions:2.2.0
androidx.lifecycle:lifecycle-viewmodel-ktx:2.6.2 androidx.lifecycle:lifecycle-livedata-ktx:2.6.2
androidx.lifecycle:lifecycle-runtime-ktx:2.6.2 androidx.viewpager:viewpager:1.0.0
androidx.drawerlayout:drawerlayout:1.1.1 androidx.swiperefreshlayout:swiperefreshlayout:1.1.0
androidx.cardview:cardview:1.0.0 androidx.datastore:datastore-preferences:1.0.0 androidx.core:core-ktx:1.13.0 androidx.annotation:annotation:1.8.1
io.reactivex.rxjava2:rxjava:2.2.21 io.reactivex.rxjava2:rxandroid:2.1.1
com.jakewharton.rxbinding2:rxbinding:2.2.0 com.jakewharton.rxbinding2:rxbinding-kotlin:2.2.0
com.jakewharton.rxbinding3:rxbinding-swiperefreshlayout:3.1.0
com.trello.rxlifecycle3:rxlifecycle-components:3.1.0 com.trello.rxlifecycle3:rxlifecycle-android:3.1.0
com.trello.rxlifecycle3:rxlifecycle-kotlin:3.1.0
com.squareup.retrofit2:retrofit:2.9.0 com.squareup.retrofit2:converter-moshi:2.9.0
com.jakewharton.retrofit:retrofit2-rxjava2-adapter:1.0.0
com.squareup.okhttp3:okhttp:3.14.9 com.squareup.okhttp3:logging-interceptor:3.14.9
com.squareup.moshi:moshi:1.8.0 joda-time:joda-time:2.12.7 com.jakewharton.timber:timber:4.7.1
com.github.bumptech.glide:glide:4.16.0 com.facebook.fresco:fresco:2.6.0 com.facebook.fresco:animated-base:2.5.0
jp.wasabeef:blurry:4.0.1 com.facebook.android:facebook-core:17.0.0 com.facebook.android:facebook-login:17.0.0
com.google.firebase:firebase-messaging:22.0.0 com.google.firebase:firebase-iid:21.1.0
com.google.android.gms:play-services-ads-identifier:17.0.1 com.google.android.gms:play-services-location:19.0.0
pub.devrel:easypermissions:3.0.0 org.jetbrains.kotlinx:kotlinx-coroutines-android:1.7.3
org.apache.commons:commons-lang3:3.14.0 com.amazonaws:aws-android-sdk-core:2.22.6
org.jetbrains.kotlin:kotlin-stdlib:2.2.21 org.jetbrains.kotlin:kotlin-reflect:2.2.21
""".split()
FORCE = {'org.jetbrains.kotlin:' + a: '2.2.21' for a in
         ('kotlin-stdlib', 'kotlin-stdlib-jdk7', 'kotlin-stdlib-jdk8', 'kotlin-reflect')}
SKIP = {'org.jetbrains.kotlin:kotlin-stdlib-common'}  # merged into kotlin-stdlib 2.x

REPO = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
POM = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'pom.xml')
EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'


def path(g, a, v, ext):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.{ext}')


def fetch(gavts):
    """Asks mvn (one run) for the given (g, a, v, type) artifacts; what isn't served stays missing."""
    if not gavts:
        return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>{t}</type>{EXCL}</dependency>' for g, a, v, t in sorted(gavts))
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>'
                    f'<version>1</version><dependencies>{deps}</dependencies></project>')
        subprocess.run(['mvn', '-q', '-B', '-fae', 'dependency:resolve'], cwd=d,
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def vkey(v):
    """Rough Maven version order: numbers numerically, a release above its pre-releases."""
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        m = re.match(r'^(\d+)(.*)$', p)
        if m:
            key.append((2, int(m.group(1)), ''))
            if m.group(2):
                key.append((0, 0, m.group(2)))
        else:
            key.append((0, 0, p.lower()))
    return key + [(1, 0, '')]


def strip(v):
    """[x] and [x,y] ranges count as their lowest bound (Gradle's strict versions are [x])."""
    m = re.match(r'^[\[(]([^,\])]*)', v)
    return m.group(1) if m else v


poms, missing = {}, set()


def load(g, a, v):
    """Effective model of a POM: (gradle?, packaging, deps, depMgmt) or None; None also when not yet fetched."""
    k = (g, a, v)
    if k in poms:
        return poms[k]
    p = path(g, a, v, 'pom')
    if not os.path.exists(p):
        return None
    text = open(p, encoding='utf-8', errors='replace').read()
    root = ET.fromstring(open(p, 'rb').read())
    for e in root.iter():
        e.tag = str(e.tag).split('}')[-1]
    t = lambda e, n, d=None: (e.find(n).text or '').strip() if e is not None and e.find(n) is not None else d
    props, mgmt, parent = {}, {}, root.find('parent')
    if parent is not None:
        pm = load(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
        if pm is None:
            need.add((t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version')))
            return None
        props.update(pm[4]), mgmt.update(pm[3])
    g = t(root, 'groupId') or t(parent, 'groupId')
    props.update({'project.version': v, 'version': v, 'pom.version': v, 'project.groupId': g,
                  'project.artifactId': a})
    if parent is not None:
        props['project.parent.version'] = t(parent, 'version')
    for e in root.find('properties') if root.find('properties') is not None else []:
        props[e.tag] = (e.text or '').strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
        return s

    def deps(e):
        out = []
        for d in e.findall('dependency') if e is not None else []:
            out.append(dict(g=sub(t(d, 'groupId')), a=sub(t(d, 'artifactId')), v=sub(t(d, 'version', '')),
                            scope=t(d, 'scope', 'compile'), type=t(d, 'type', 'jar'), opt=t(d, 'optional') == 'true',
                            cls=t(d, 'classifier')))
        return out
    own = {}
    for d in deps(root.find('dependencyManagement/dependencies')):
        if d['scope'] == 'import':
            bm = load(d['g'], d['a'], d['v'])
            if bm is None:
                need.add((d['g'], d['a'], d['v']))
                return None
            mgmt.update(bm[3])
        else:
            own[d['g'] + ':' + d['a']] = d['v']
    mgmt.update(own)
    ds = deps(root.find('dependencies'))
    for d in ds:
        d['v'] = d['v'] or mgmt.get(d['g'] + ':' + d['a'], '')
    gradle = 'published-with-gradle-metadata' in text
    poms[k] = (gradle, t(root, 'packaging', 'jar'), ds, mgmt, props, own if gradle else {})
    return poms[k]


need = set()
selected = {}
for rnd in range(30):
    need.clear()
    req, cons, seen, queue = {}, {}, set(), []
    for r in ROOTS:
        g, a, v = r.split(':')
        req.setdefault(g + ':' + a, set()).add(v)
        queue.append(g + ':' + a)
    while queue:
        ga = queue.pop()
        if ga in seen:
            continue
        seen.add(ga)
        v = FORCE.get(ga) or selected.get(ga) or max(req[ga], key=vkey)
        m = load(*ga.split(':'), v)
        if m is None:
            if (*ga.split(':'), v) not in missing:
                need.add((*ga.split(':'), v))
            continue
        for k, cv in m[5].items():
            cons.setdefault(k, set()).add(strip(cv))
        for d in m[2]:
            dga = d['g'] + ':' + d['a']
            if d['scope'] in ('test', 'provided', 'system') or d['opt'] or d['cls'] or dga in SKIP or not d['v']:
                continue
            req.setdefault(dga, set()).add(strip(d['v']))
            queue.append(dga)
    new = {ga: FORCE.get(ga) or max(req[ga] | {c for c in cons.get(ga, ()) if c}, key=vkey) for ga in seen}
    if not need and new == selected:
        break
    selected = new
    fresh = {(g, a, v, 'pom') for g, a, v in need}
    fetch(fresh)
    for g, a, v, _ in fresh:
        if not os.path.exists(path(g, a, v, 'pom')):
            missing.add((g, a, v))
else:
    sys.exit('lock: no fixed point')

for g, a, v in sorted(x for x in missing if selected.get(x[0] + ':' + x[1]) == x[2]):
    print(f'WARNING: not served: {g}:{a}:{v}', file=sys.stderr)
lock = []
for ga, v in sorted(selected.items()):
    g, a = ga.split(':')
    m = load(g, a, v)
    if m is None or m[1] == 'pom':
        continue
    lock.append([g, a, v, 'aar' if m[1] == 'aar' else 'jar'])
fetch({tuple(x) for x in lock})
for x in lock:  # a POM may name the wrong packaging
    if not os.path.exists(path(*x)):
        x[3] = 'aar' if x[3] == 'jar' else 'jar'
        fetch({tuple(x)})
        if not os.path.exists(path(*x)):
            print(f'WARNING: no artifact: {":".join(x)}', file=sys.stderr)
            x[3] = None
    if x[3] == 'jar' and not any(n.endswith('.class') for n in zipfile.ZipFile(path(*x)).namelist()):
        print(f'WARNING: jar without classes (multiplatform root?): {":".join(x)}', file=sys.stderr)
lines = ''.join(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                f'<type>{t}</type>{EXCL}</dependency>\n' for g, a, v, t in lock if t)
pom = open(POM).read()
pom = re.sub(r'(<!-- lock:begin[^>]*-->\n).*?(\s*<!-- lock:end -->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2),
             pom, flags=re.S)
open(POM, 'w').write(pom)
print(f'lock: {sum(1 for x in lock if x[3])} artifacts written to pom.xml', file=sys.stderr)
