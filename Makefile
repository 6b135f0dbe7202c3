# Packs the app's resources with Debian's aapt at the ids that R.java gives them, compiles R, and checks each id.
R := src/main/java/in/ixvebex/app/R.java
FRAMEWORK := /usr/share/android-framework-res/framework-res.apk
# One line for each field of R: its resource type, its resource name and its id in hex.
IDS := awk '/class /{t=$$(NF-1)} /static int/{n=$$4; if (t=="style") gsub("_",".",n); printf "%s %s 0x%08x\n",t,n,$$6}' $(R)

.PHONY: build test
build:
	mkdir -p build/res/values build/classes
	$(IDS) | awk 'BEGIN{print "<resources>"} {printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n",$$1,$$2,$$3} END{print "</resources>"}' > build/res/values/public.xml
	aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S build/res --auto-add-overlay -I $(FRAMEWORK) -F build/app.ap_
	javac -d build/classes $(R)

test: build
	aapt dump resources build/app.ap_ > build/resources.txt
	$(IDS) | awk '{ok=system("grep -qF \"spec resource " $$3 " in.ixvebex.app:" $$1 "/" $$2 ":\" build/resources.txt")==0; p+=ok; if (!ok) print "missing: " $$1 "/" $$2 " at " $$3} END{print p " passed, " NR-p " failed"; exit NR>p}'
