#!/usr/bin/env python3
"""Recomputes pom.xml's out-of-build list: empties it, then compiles, adds every file with an error to it
and repeats until the build compiles. Run from the project's root: python3 build/out-of-build-list.py
[SEED]; SEED, a file of paths under src/main/java (one per line, such as a full-tree compile's error
list), is the first list, which saves rounds."""
import os, re, subprocess, sys

START, END = '<!-- OUT-OF-BUILD-LIST-START -->', '<!-- OUT-OF-BUILD-LIST-END -->'


def write_list(files):
    s = open('pom.xml').read()
    a, b = s.index(START) + len(START), s.index(END)
    body = ''.join('\n                    <exclude>%s</exclude>' % f for f in sorted(files))
    open('pom.xml', 'w').write(s[:a] + body + '\n                    ' + s[b:])


out = set(l.strip() for l in open(sys.argv[1]) if l.strip()) if len(sys.argv) > 1 else set()
write_list(out)
while True:
    # no classes left from an earlier build: an excluded file's stale class would let its users compile
    subprocess.run(['rm', '-rf', 'target/classes', 'target/test-classes'])
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True,
                       env=dict(os.environ, MAVEN_OPTS=os.environ.get('MAVEN_OPTS', '-Xmx8g')))
    if r.returncode == 0:
        print('compiles; out of the build:', len(out))
        break
    errors = '\n'.join(l for l in r.stdout.splitlines() if l.startswith('[ERROR]'))
    open('target/out-of-build-list.errors', 'a').write(errors + '\n')
    new = set(re.findall(r'app-src/([^\s:\[]+\.(?:kt|java))', errors)) - out
    if not new:
        print(r.stdout[-3000:])
        raise SystemExit('the build fails outside src/main/java: see above')
    out |= new
    write_list(out)
    print('out of the build:', len(out), flush=True)
