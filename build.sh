set -e
npm ci
mkdir -p target/gen target/classes/com/android/tools
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=target
java -jar target/ivy-2.5.3.jar -ivy ivy.xml -retrieve "target/lib/[artifact]-[revision].[ext]"
capacitor=node_modules/@capacitor/android/capacitor/src/main
resources="-S src/main/res -S $capacitor/res"
classpath=target/lib/*
for aar in target/lib/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir
  [ ! -d $dir/res ] || resources="$resources -S $dir/res"
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
  classpath=$classpath:$dir/classes.jar
done
sed -i 's/<id name=/<item type="id" name=/' target/lib/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $resources -A src/main/assets \
  -A $capacitor/assets -I target/lib/android-all-*.jar -F target/app.ap_ -J target/gen \
  --custom-package com.getcapacitor.android --extra-packages ${packages#:}
javac -d target/classes -cp "$classpath" $(find src $capacitor/java target/gen -name '*.java')
echo android_resource_apk=target/app.ap_ > target/classes/com/android/tools/test_config.properties
java -cp "target/classes:$classpath" org.junit.runner.JUnitCore hu.evlaro.checkit.MainActivityTest
